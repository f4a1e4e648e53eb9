/*
 * A purchase dialog for one shop item, where the player picks a quantity and sees the total CP
 * cost. p_SetDefault builds every widget around the centre of m_formBg. The decrease and increase
 * buttons, with ids 94 and 95, report to this object. Taps go through p_OnClick, and
 * press-and-hold goes through p_OnFocus, p_OnLostFocus and the per-frame p_OnUpdate2, which also
 * picks up a quantity typed into the editor. Every change to m_num passes through p_OnChangeNum,
 * which refreshes the texts and calls p_CheckIsEnoughCP to choose between the buy button and the
 * buy-CP button. m_limit must be set before p_SetDefault runs for its zero-limit branch to apply.
 */
package com.prinozo.mjwy;

class c_sShopBuyBox extends c_sCommonMessageBox
{
	int m_gId = 0;//物品Id
	/**
	 * Shown only while the player's CP is below the total cost; p_CheckIsEnoughCP toggles it.
	 */
	c_sTextfield m_warnTip = null;
	int m_left = 0;//表单左端
	int m_top = 0;//表单上端
	c_sButton m_cancelBtn = null;//取消按钮
	c_sButton m_buyBtn = null;//购买按钮
	c_sButton m_disableBuyBtn = null;//灰色无法点击购买按钮
	c_sButton m_buyCPBtn = null;//购买CP按钮
	c_sTextfield m_label1 = null;//物品名称ui
	c_sTextfield m_label2 = null;//购买数量ui
	c_sTextfield m_label3 = null;//物品价格ui
	c_sTextfield m_label4 = null;//消耗cp ui
	c_sImage[] m_valueBackgrounds = new c_sImage[4];
	c_sTextfield m_valueText1 = null;//物品名称
	c_sButton m_decreaseBtn = null;//减少按钮
	c_sButton m_increaseBtn = null;//增加按钮
	/**
	 * -1 means no per-item cap; any other value caps m_num on increase and on typed input, and 0
	 * makes p_SetDefault disable buying.
	 */
	int m_limit = -1;
	int m_num = 1;//购买数量
	c_Editor m_valueEditor = null;//购买数量
	c_sTextfield m_valueText2Tip = null;//购买数量Tip
	c_sTextfield m_valueText3 = null;
	c_sTextfield m_valueText4 = null;//消耗cp
	int m_pressMode = 0;//长按模式，0为单击，1为长按
	String m_lastNumString = "";//上次状态购买数量字符串，用于检测变化
	boolean m_pressEnable = true;//长按按钮启用标识符
	int m_pressing = 0;//是否处于长按状态，0为无，1为加，2为减
	/**
	 * 0 is a marker that tells p_OnUpdate2 to stamp the current tick before timing anything.
	 */
	int m_lastTick = 0;//上次超时时刻
	/**
	 * Indexed by m_pressMode: a hold waits 600 ms before its first repeat, then repeats every 50
	 * ms.
	 */
	int[] m_pressInterval = new int[]{600, 50};//长按触发间隔时间组
	String m_text = "";//购买数量实时字符串
	
	public final c_sShopBuyBox m_sShopBuyBox_new()
	{
		super.m_sCommonMessageBox_new();
		return this;
	}
	
	/**
	 * Total cost is m_num times the unit price read back from m_valueText3. For example, 3 items
	 * at 50 cost 150; with 120 CP the total is shown wrapped in <C3>…<CE> markup, the warning
	 * appears and the buy-CP button replaces the buy button.
	 */
	public final int p_CheckIsEnoughCP()
	{
		// The price text must hold a plain integer, because Integer.parseInt throws
		// NumberFormatException otherwise.
		if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") < this.m_num * Integer.parseInt(this.m_valueText3.p_GetValue().trim()))
		{
			this.m_valueText4.p_SetValue("<C3>" + String.valueOf(this.m_num * Integer.parseInt(this.m_valueText3.p_GetValue().trim())) + "<CE>");
			this.m_warnTip.p_Show();
			this.m_buyBtn.p_Hidden();
			this.m_buyCPBtn.p_Show();
		}
		else
		{
			this.m_valueText4.p_SetValue(String.valueOf(this.m_num * Integer.parseInt(this.m_valueText3.p_GetValue().trim())));
			this.m_warnTip.p_Hidden();
			this.m_buyBtn.p_Show();
			this.m_buyCPBtn.p_Hidden();
		}
		return 0;
	}
	
	/**
	 * Single funnel for every quantity change, whether from a tap, a hold repeat or typed text, so
	 * the display and the button state never drift from m_num.
	 */
	public final int p_OnChangeNum()
	{
		this.m_valueText2Tip.p_SetValue(String.valueOf(this.m_num));
		// The tip is hidden only while the editor has focus (see p_OnInputFieldGetFocus), so the
		// editor is rewritten only when it is the visible one.
		if (!this.m_valueText2Tip.m_visible)
		{
			this.m_valueEditor.p_SetValue(String.valueOf(this.m_num));
		}
		// Recording the applied value stops p_OnUpdate2 from re-parsing the same text as a new
		// entry.
		this.m_lastNumString = String.valueOf(this.m_num);
		// Hiding the decrease button at 1 is the only lower bound for taps, because
		// p_OnClickDecrease does not check.
		if (this.m_num <= 1)
		{
			this.m_decreaseBtn.p_Hidden();
		}
		else
		{
			this.m_decreaseBtn.p_Show();
		}
		this.p_CheckIsEnoughCP();
		return 0;
	}
	
	//二级回调
	@Override
	public final int p_OnClick(c_sObject obj, int id, int x, int y)
	{
		// Taps count only in single-click mode; p_OnUpdate2 switches to mode 1 once a hold starts
		// repeating, and p_OnLostFocus switches back.
		if (this.m_pressMode == 0)
		{
			if (obj.m_id == 94)
			{
				this.p_OnClickDecrease();
			}
			else if (obj.m_id == 95)
			{
				this.p_OnClickIncrease();
			}
		}
		return 0;
	}
	
	/**
	 * Has no floor of its own and relies on p_OnChangeNum hiding the decrease button at 1.
	 */
	public final int p_OnClickDecrease()
	{
		this.m_num -= 1;
		this.p_OnChangeNum();
		return 0;
	}
	
	public final int p_OnClickIncrease()
	{
		// The cap is m_limit when it is set, and 30000 in every case. For example, with a limit of
		// 5 and m_num at 5, a message shows for 2000 and m_num stays 5, but the display is still
		// refreshed.
		if ((this.m_limit != -1 && this.m_num >= this.m_limit) || this.m_num >= 30000)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyLimit", false), 2000, 0, 100);
		}
		else
		{
			this.m_num += 1;
		}
		this.p_OnChangeNum();
		return 0;
	}
	
	//二级回调函数
	@Override
	public final int p_OnDiscard()
	{
		// Each widget is null-checked because p_SetDefault may not have created it.
		if (this.m_label1 != null)
		{
			this.m_label1.p_Discard();
		}
		if (this.m_label2 != null)
		{
			this.m_label2.p_Discard();
		}
		if (this.m_label3 != null)
		{
			this.m_label3.p_Discard();
		}
		if (this.m_label4 != null)
		{
			this.m_label4.p_Discard();
		}
		for (int i = 0; i <= bb_std_lang.length(this.m_valueBackgrounds) - 1; i = i + 1)
		{
			if (this.m_valueBackgrounds[i] != null)
			{
				this.m_valueBackgrounds[i].p_Discard();
			}
		}
		if (this.m_valueText1 != null)
		{
			this.m_valueText1.p_Discard();
		}
		if (this.m_valueText2Tip != null)
		{
			this.m_valueText2Tip.p_Discard();
		}
		if (this.m_valueEditor != null)
		{
			this.m_valueEditor.p_Discard();
			// The editor reference is cleared so that later calls into this box no longer reach a
			// discarded editor.
			this.m_valueEditor = null;
		}
		if (this.m_valueText3 != null)
		{
			this.m_valueText3.p_Discard();
		}
		if (this.m_valueText4 != null)
		{
			this.m_valueText4.p_Discard();
		}
		if (this.m_increaseBtn != null)
		{
			this.m_increaseBtn.p_Discard();
		}
		if (this.m_decreaseBtn != null)
		{
			this.m_decreaseBtn.p_Discard();
		}
		if (this.m_cancelBtn != null)
		{
			this.m_cancelBtn.p_Discard();
		}
		if (this.m_buyBtn != null)
		{
			this.m_buyBtn.p_Discard();
		}
		if (this.m_buyCPBtn != null)
		{
			this.m_buyCPBtn.p_Discard();
		}
		if (this.m_warnTip != null)
		{
			this.m_warnTip.p_Discard();
		}
		// The parent's own cleanup runs after this box's widgets are released.
		super.p_OnDiscard();
		return 0;
	}
	
	//二级回调(回调函数)
	@Override
	public final int p_OnFocus(c_sObject obj)
	{
		// Pressing a quantity button starts hold tracking: 2 means decrease and 1 means increase.
		// m_lastTick is reset so the next p_OnUpdate2 stamps the press time.
		if (obj.m_id == 94 && this.m_pressEnable == true)
		{
			this.m_pressing = 2;
			this.m_lastTick = 0;
		}
		else if (obj.m_id == 95 && this.m_pressEnable == true)
		{
			this.m_pressing = 1;
			this.m_lastTick = 0;
		}
		return 0;
	}
	
	//二级回调函数
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield inputfield)
	{
		// The inner field of the editor is compared because the callback reports the raw input
		// field. When the editor gains focus, the tip is hidden and the current number is moved
		// into the editor; focus elsewhere restores the tip and empties the editor.
		if (inputfield != null && inputfield == this.m_valueEditor.m_inputfield.m_inputfield)
		{
			this.m_valueText2Tip.p_Hidden();
			this.m_valueEditor.p_SetValue(String.valueOf(this.m_num));
		}
		else
		{
			this.m_valueText2Tip.p_Show();
			this.m_valueEditor.p_SetValue("");
		}
		return 0;
	}
	
	//二级回调(回调函数)
	@Override
	public final int p_OnLostFocus(c_sObject obj)
	{
		// Releasing either quantity button ends the hold and restores single-click mode.
		if (obj.m_id == 94 && this.m_pressEnable == true)
		{
			this.m_pressing = 0;
			this.m_pressMode = 0;
		}
		else if (obj.m_id == 95 && this.m_pressEnable == true)
		{
			this.m_pressing = 0;
			this.m_pressMode = 0;
		}
		return 0;
	}
	
	//二级回调函数;每帧调用
	@Override
	public final int p_OnUpdate2(c_sObject obj)
	{
		// Runs every frame. While a button is held, it steps m_num at the intervals in
		// m_pressInterval; otherwise it polls the typed text at most every 200 ms.
		int thistime = NativeTime.GetTickCount();
		if (this.m_lastTick == 0)
		{
			this.m_lastTick = thistime;
		}
		if (this.m_pressing != 0)
		{
			// For example, a hold starting at tick 1000 steps at 1600, then at 1650, 1700 and so
			// on, because m_lastTick is restamped after each step.
			if (thistime < this.m_lastTick + this.m_pressInterval[this.m_pressMode])
			{
				return 0;
			}
			// Once a hold has stepped, later steps use the 50 ms interval and taps are ignored.
			this.m_pressMode = 1;
			if (this.m_pressing == 1)
			{
				if ((this.m_limit != -1 && this.m_num >= this.m_limit) || this.m_num >= 30000)
				{
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyLimit", false), 2000, 0, 100);
				}
				else
				{
					this.m_num += 1;
				}
			}
			else
			{
				this.m_num -= 1;
			}
			this.p_OnChangeNum();
		}
		else if (thistime < this.m_lastTick + 200)
		{
			// With nothing held, the typed-text poll below runs at most every 200 ms.
			return 0;
		}
		// After a hold step, the text check below finds the value that p_OnChangeNum just
		// recorded, so no re-parse happens.
		this.m_lastTick = thistime;
		// Text is read from whichever control is showing: the tip when the editor is idle,
		// otherwise the editor.
		if (this.m_valueText2Tip.m_visible)
		{
			this.m_text = this.m_valueText2Tip.p_GetValue();
		}
		else
		{
			this.m_text = this.m_valueEditor.p_GetValue();
		}
		// Only non-empty numeric text that differs from the last applied value is taken.
		if (this.m_text.length() != 0 && GameGlobals.g_IsNumString(this.m_text) && this.m_text.compareTo(this.m_lastNumString) != 0)
		{
			this.m_num = Integer.parseInt(this.m_text.trim());
			// Typed values are clamped: "0" becomes 1, and "99" with a limit of 20 becomes 20.
			if (this.m_num < 1)
			{
				this.m_num = 1;
			}
			else if (this.m_limit != -1 && this.m_num > this.m_limit)
			{
				this.m_num = this.m_limit;
			}
			this.p_OnChangeNum();
		}
		return 0;
	}
	
	/**
	 * Sends the item id and the current quantity as they stand; the buy button's form event is
	 * what triggers this.
	 */
	public final int p_SendBuyGoods2()
	{
		GameGlobals.g_gamenet.p_SendBuyGoods(this.m_gId, this.m_num);
		return 0;
	}
	
	/**
	 * Builds the dialog for pItem, with every position taken relative to the centre of m_formBg.
	 */
	public final int p_SetDefault(c_sShopItem pItem)
	{
		this.m_gId = pItem.m_itemId;
		bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x, this.m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxLb", false), -1, -1, 36);
		this.m_warnTip = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x, this.m_formBg.m_y - 115, GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxCPWarning", false), -1, -1, 36);
		this.m_warnTip.p_Hidden();
		// Edges are derived from the centre: a background at x 400 with width 300 gives a left
		// edge of 250.
		this.m_left = this.m_formBg.m_x - this.m_formBg.m_width / 2;
		this.m_top = this.m_formBg.m_y - this.m_formBg.m_height / 2;
		// Cancel, buy, disabled-buy and buy-CP buttons (ids 91, 92, 96 and 93) report to
		// m_formEvent, not to this object.
		this.m_cancelBtn = bb_display.g_Display.p_NewButton2(this.m_group, "cancelBtn", this.m_formBg.m_x - 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxCancelBtn", false), 0, null);
		this.m_cancelBtn.p_SetID(91);
		this.m_cancelBtn.p_AddCallback(this.m_formEvent);
		this.m__btnList.p_AddLast7(this.m_cancelBtn);
		this.m_buyBtn = bb_display.g_Display.p_NewButton2(this.m_group, "buyBtn_" + String.valueOf(pItem.m_itemId), this.m_formBg.m_x + 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyBtn", false), 0, null);
		this.m_buyBtn.p_SetID(92);
		this.m_buyBtn.p_AddCallback(this.m_formEvent);
		this.m__btnList.p_AddLast7(this.m_buyBtn);
		// Shares its position with the buy and buy-CP buttons, so only one of the three should be
		// visible at a time.
		this.m_disableBuyBtn = bb_display.g_Display.p_NewButton2(this.m_group, "buyBtn_" + String.valueOf(pItem.m_itemId), this.m_formBg.m_x + 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyBtn", false), 0, null);
		this.m_disableBuyBtn.p_SetID(96);
		this.m_disableBuyBtn.p_AddCallback(this.m_formEvent);
		this.m_disableBuyBtn.p_Hidden();
		this.m__btnList.p_AddLast7(this.m_disableBuyBtn);
		this.m_buyCPBtn = bb_display.g_Display.p_NewButton2(this.m_group, "buyBtn", this.m_formBg.m_x + 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyCPBtn", false), 0, null);
		this.m_buyCPBtn.p_SetID(93);
		this.m_buyCPBtn.p_AddCallback(this.m_formEvent);
		this.m__btnList.p_AddLast7(this.m_buyCPBtn);
		this.m_buyCPBtn.p_Hidden();
		this.m_label1 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y - 60, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb1", false), -1, -1, 36);
		this.m_label2 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y - 20, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb2", false), -1, -1, 36);
		this.m_label3 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y + 20, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb3", false), -1, -1, 36);
		this.m_label4 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y + 60, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb4", false), -1, -1, 36);
		// Four value backgrounds sit 40 px apart, starting from the first label's row, which
		// matches the label spacing of -60, -20, +20 and +60.
		for (int i = 0; i <= 3; i = i + 1)
		{
			this.m_valueBackgrounds[i] = bb_display.g_Display.p_NewImageFromSprite(this.m_group, this.m_label1.m_x + 210, this.m_label1.m_y + 40 * i, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 0);
		}
		this.m_valueText1 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_valueBackgrounds[0].m_x, this.m_valueBackgrounds[0].m_y, GameGlobals.g_game.m_fontS, pItem.m_Name, -1, -1, 36);
		// Flanks the quantity background 20 px outside its left edge; the doubled touch bound
		// makes the small sprite easier to hit.
		this.m_decreaseBtn = bb_display.g_Display.p_NewButton2(this.m_group, "decreaseBtn", this.m_valueBackgrounds[1].m_x - this.m_valueBackgrounds[1].m_width / 2 - 20, this.m_valueBackgrounds[1].m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, 328, 2, 3, null, "", 0, null);
		this.m_decreaseBtn.p_SetID(94);
		this.m_decreaseBtn.p_SetBoundScale(2.0F);
		// This object handles both quantity buttons, which is why p_OnClick and p_OnFocus here
		// test ids 94 and 95.
		this.m_decreaseBtn.p_AddCallback(this);
		// Starts hidden because m_num starts at 1.
		this.m_decreaseBtn.p_Hidden();
		this.m_increaseBtn = bb_display.g_Display.p_NewButton2(this.m_group, "increaseBtn", this.m_valueBackgrounds[1].m_x + this.m_valueBackgrounds[1].m_width / 2 + 20, this.m_valueBackgrounds[1].m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, 328, 0, 1, null, "", 0, null);
		this.m_increaseBtn.p_SetID(95);
		this.m_increaseBtn.p_SetBoundScale(2.0F);
		this.m_increaseBtn.p_AddCallback(this);
		//类型3的物品不显示数量控制器
		if (pItem.m_TypeId == 3)
		{
			// Items of type 3 hide both quantity buttons, so the quantity stays as set.
			this.m_decreaseBtn.p_Hidden();
			this.m_increaseBtn.p_Hidden();
		}
		//可购买个数为0
		else if (this.m_limit == 0)
		{
			// A zero limit sets the quantity to 0 and swaps the buy button for the disabled one.
			this.m_num = 0;
			this.m_decreaseBtn.p_Hidden();
			this.m_increaseBtn.p_Hidden();
			this.m_disableBuyBtn.p_Show();
			this.m_buyBtn.p_Hidden();
		}
		// The editor is 30 px narrower than the quantity background.
		int eWidth = this.m_valueBackgrounds[1].m_width - 30;
		this.m_valueEditor = this.p_CreateEditor(this.m_group, this.m_valueBackgrounds[1].m_x, this.m_valueBackgrounds[1].m_y, eWidth, 30, GameGlobals.g_game.m_fontS, bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 3, -1, 5, 1);
		this.m_valueText2Tip = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_valueBackgrounds[1].m_x, this.m_valueBackgrounds[1].m_y, GameGlobals.g_game.m_fontS, String.valueOf(this.m_num), -1, -1, 36);
		// The shown unit price is the configured CP price adjusted by the player's VIP value, and
		// p_CheckIsEnoughCP parses this text back as the price.
		this.m_valueText3 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_valueBackgrounds[1].m_x, this.m_valueBackgrounds[2].m_y, GameGlobals.g_game.m_fontS, String.valueOf(GameGlobals.g_gameconfig.p_ShopCPPriceFix(pItem.m_CPPrice, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"))), -1, -1, 36);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group, this.m_valueBackgrounds[1].m_x - this.m_valueBackgrounds[1].m_width / 2 + 20, this.m_valueText3.m_y, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 5);
		this.m_valueText4 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_valueBackgrounds[1].m_x, this.m_valueBackgrounds[3].m_y, GameGlobals.g_game.m_fontS, String.valueOf(this.m_num * pItem.m_CPPrice), -1, -1, 36);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group, this.m_valueBackgrounds[1].m_x - this.m_valueBackgrounds[1].m_width / 2 + 20, this.m_valueText4.m_y, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 5);
		// Sets the initial warning and button state from the starting quantity.
		this.p_CheckIsEnoughCP();
		this.m_formBg.p_AddCallback(this);
		return 0;
	}
}
