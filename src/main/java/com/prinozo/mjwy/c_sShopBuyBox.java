package com.prinozo.mjwy;

class c_sShopBuyBox extends c_sCommonMessageBox
{
	int gId = 0;//物品Id
	c_sTextfield warnTip = null;
	int left = 0;//表单左端
	int top = 0;//表单上端
	c_sButton cancelBtn = null;//取消按钮
	c_sButton buyBtn = null;//购买按钮
	c_sButton disableBuyBtn = null;//灰色无法点击购买按钮
	c_sButton buyCPBtn = null;//购买CP按钮
	c_sTextfield label1 = null;//物品名称ui
	c_sTextfield label2 = null;//购买数量ui
	c_sTextfield label3 = null;//物品价格ui
	c_sTextfield label4 = null;//消耗cp ui
	c_sImage[] valueBackgrounds = new c_sImage[4];
	c_sTextfield valueText1 = null;//物品名称
	c_sButton decreaseBtn = null;//减少按钮
	c_sButton increaseBtn = null;//增加按钮
	/**
	 * -1 means no limit; 0 means nothing can be bought.
	 */
	int limit = -1;
	int num = 1;//购买数量
	c_Editor valueEditor = null;//购买数量
	c_sTextfield valueText2Tip = null;//购买数量Tip
	c_sTextfield valueText3 = null;
	c_sTextfield valueText4 = null;//消耗cp
	int pressMode = 0;//长按模式，0为单击，1为长按
	String lastNumString = "";//上次状态购买数量字符串，用于检测变化
	boolean pressEnable = true;//长按按钮启用标识符
	int pressing = 0;//是否处于长按状态，0为无，1为加，2为减
	int lastTick = 0;//上次超时时刻
	/**
	 * Milliseconds: delay before the first repeat, then the gap between repeats; indexed by
	 * pressMode.
	 */
	int[] pressInterval = new int[]{600, 50};//长按触发间隔时间组
	String text = "";//购买数量实时字符串
	
	public final c_sShopBuyBox m_sShopBuyBox_new()
	{
		super.m_sCommonMessageBox_new();
		return this;
	}
	
	public final int p_CheckIsEnoughCP()
	{
		// The cost is num times the price text in valueText3, which holds the VIP-adjusted price,
		// not pItem.m_CPPrice. For example, num 3 at price 20 gives 60. The text must parse as an
		// integer, or parseInt throws NumberFormatException.
		if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") < this.num * Integer.parseInt(this.valueText3.p_GetValue().trim()))
		{
			// When CP is short, the cost is wrapped in the <C3>..<CE> tags and the buy-CP button
			// takes the buy button's place.
			this.valueText4.p_SetValue("<C3>" + String.valueOf(this.num * Integer.parseInt(this.valueText3.p_GetValue().trim())) + "<CE>");
			this.warnTip.p_Show();
			this.buyBtn.p_Hidden();
			this.buyCPBtn.p_Show();
		}
		else
		{
			this.valueText4.p_SetValue(String.valueOf(this.num * Integer.parseInt(this.valueText3.p_GetValue().trim())));
			this.warnTip.p_Hidden();
			this.buyBtn.p_Show();
			this.buyCPBtn.p_Hidden();
		}
		return 0;
	}
	
	public final int p_OnChangeNum()
	{
		this.valueText2Tip.p_SetValue(String.valueOf(this.num));
		// The editor is written only while the tip is hidden, meaning the editor is the field in
		// use. The tip always shows num.
		if (!this.valueText2Tip.m_visible)
		{
			this.valueEditor.p_SetValue(String.valueOf(this.num));
		}
		this.lastNumString = String.valueOf(this.num);
		// Hiding decrease at 1 keeps clicks from taking num below 1, since p_OnClickDecrease has
		// no lower check.
		if (this.num == 1)
		{
			this.decreaseBtn.p_Hidden();
		}
		else
		{
			this.decreaseBtn.p_Show();
		}
		this.p_CheckIsEnoughCP();
		return 0;
	}
	
	//二级回调
	@Override
	public final int p_OnClick(c_sObject obj, int id, int x, int y)
	{
		if (this.pressMode == 0)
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
	
	public final int p_OnClickDecrease()
	{
		this.num -= 1;
		this.p_OnChangeNum();
		return 0;
	}
	
	public final int p_OnClickIncrease()
	{
		// limit -1 means no per-item limit; 30000 is an upper cap either way.
		if ((this.limit != -1 && this.num >= this.limit) || this.num >= 30000)
		{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyLimit", false), 2000, 0, 100);
		}
		else
		{
			this.num += 1;
		}
		this.p_OnChangeNum();
		return 0;
	}
	
	//二级回调函数
	@Override
	public final int p_OnDiscard()
	{
		if (this.label1 != null)
		{
			this.label1.p_Discard();
		}
		if (this.label2 != null)
		{
			this.label2.p_Discard();
		}
		if (this.label3 != null)
		{
			this.label3.p_Discard();
		}
		if (this.label4 != null)
		{
			this.label4.p_Discard();
		}
		for (int i = 0; i <= bb_std_lang.length(this.valueBackgrounds) - 1; i = i + 1)
		{
			if (this.valueBackgrounds[i] != null)
			{
				this.valueBackgrounds[i].p_Discard();
			}
		}
		if (this.valueText1 != null)
		{
			this.valueText1.p_Discard();
		}
		if (this.valueText2Tip != null)
		{
			this.valueText2Tip.p_Discard();
		}
		if (this.valueEditor != null)
		{
			this.valueEditor.p_Discard();
			// Only the editor reference is cleared, so later focus callbacks must not reach it.
			// The base class is discarded last.
			this.valueEditor = null;
		}
		if (this.valueText3 != null)
		{
			this.valueText3.p_Discard();
		}
		if (this.valueText4 != null)
		{
			this.valueText4.p_Discard();
		}
		if (this.increaseBtn != null)
		{
			this.increaseBtn.p_Discard();
		}
		if (this.decreaseBtn != null)
		{
			this.decreaseBtn.p_Discard();
		}
		if (this.cancelBtn != null)
		{
			this.cancelBtn.p_Discard();
		}
		if (this.buyBtn != null)
		{
			this.buyBtn.p_Discard();
		}
		if (this.buyCPBtn != null)
		{
			this.buyCPBtn.p_Discard();
		}
		if (this.warnTip != null)
		{
			this.warnTip.p_Discard();
		}
		super.p_OnDiscard();
		return 0;
	}
	
	//二级回调(回调函数)
	@Override
	public final int p_OnFocus(c_sObject obj)
	{
		// Only buttons 94 (decrease) and 95 (increase) register this box as callback, so only they
		// start or stop repeating.
		if (obj.m_id == 94 && this.pressEnable == true)
		{
			this.pressing = 2;
			this.lastTick = 0;
		}
		else if (obj.m_id == 95 && this.pressEnable == true)
		{
			this.pressing = 1;
			this.lastTick = 0;
		}
		return 0;
	}
	
	//二级回调函数
	@Override
	public final int p_OnInputFieldGetFocus(xdInputfield inputfield)
	{
		// valueEditor must be non-null here; p_OnDiscard sets it to null.
		if (inputfield != null && inputfield == this.valueEditor.m_inputfield.m_inputfield)
		{
			this.valueText2Tip.p_Hidden();
			this.valueEditor.p_SetValue(String.valueOf(this.num));
		}
		else
		{
			this.valueText2Tip.p_Show();
			this.valueEditor.p_SetValue("");
		}
		return 0;
	}
	
	//二级回调(回调函数)
	@Override
	public final int p_OnLostFocus(c_sObject obj)
	{
		if (obj.m_id == 94 && this.pressEnable == true)
		{
			// Losing focus ends the repeat and returns to single-click mode.
			this.pressing = 0;
			this.pressMode = 0;
		}
		else if (obj.m_id == 95 && this.pressEnable == true)
		{
			this.pressing = 0;
			this.pressMode = 0;
		}
		return 0;
	}
	
	//二级回调函数;每帧调用
	@Override
	public final int p_OnUpdate2(c_sObject obj)
	{
		// Long-press timing: p_OnFocus zeroes lastTick, so the first frame after a press only
		// starts the clock. The first repeat fires after pressInterval[0] (600 ms), then pressMode
		// becomes 1 and later steps fire every pressInterval[1] (50 ms).
		int thistime = NativeTime.GetTickCount();
		if (this.lastTick == 0)
		{
			this.lastTick = thistime;
		}
		if (this.pressing != 0)
		{
			if (thistime < this.lastTick + this.pressInterval[this.pressMode])
			{
				return 0;
			}
			// After the first repeat, p_OnClick stops stepping (it acts only in pressMode 0), so
			// the repeat run is not followed by one extra click step.
			this.pressMode = 1;
			if (this.pressing == 1)
			{
				if ((this.limit != -1 && this.num >= this.limit) || this.num >= 30000)
				{
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyLimit", false), 2000, 0, 100);
				}
				else
				{
					this.num += 1;
				}
			}
			else
			{
				this.num -= 1;
			}
			this.p_OnChangeNum();
		}
		else if (thistime < this.lastTick + 200)
		{
			return 0;
		}
		this.lastTick = thistime;
		if (this.valueText2Tip.m_visible)
		{
			this.text = this.valueText2Tip.p_GetValue();
		}
		else
		{
			this.text = this.valueEditor.p_GetValue();
		}
		// Comparing with lastNumString skips text that p_OnChangeNum wrote itself, so each change
		// is parsed once.
		if (this.text.length() != 0 && GameGlobals.g_IsNumString(this.text) && this.text.compareTo(this.lastNumString) != 0)
		{
			this.num = Integer.parseInt(this.text.trim());
			// Typed input is clamped to 1..limit, or only to a minimum of 1 when limit is -1. The
			// 30000 cap applies only to the increase paths.
			if (this.num < 1)
			{
				this.num = 1;
			}
			else if (this.limit != -1 && this.num > this.limit)
			{
				this.num = this.limit;
			}
			this.p_OnChangeNum();
		}
		return 0;
	}
	
	public final int p_SendBuyGoods2()
	{
		// Sends the current num, which may be 0 when limit is 0.
		GameGlobals.g_gamenet.p_SendBuyGoods(this.gId, this.num);
		return 0;
	}
	
	public final int p_SetDefault(c_sShopItem pItem)
	{
		this.gId = pItem.m_itemId;
		bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x, this.m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxLb", false), -1, -1, 36);
		this.warnTip = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x, this.m_formBg.m_y - 115, GameGlobals.g_game.m_fontM, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxCPWarning", false), -1, -1, 36);
		this.warnTip.p_Hidden();
		// The form background is centre-anchored. For example, x 400 and width 300 give left 250.
		this.left = this.m_formBg.m_x - this.m_formBg.m_width / 2;
		this.top = this.m_formBg.m_y - this.m_formBg.m_height / 2;
		this.cancelBtn = bb_display.g_Display.p_NewButton2(this.m_group, "cancelBtn", this.m_formBg.m_x - 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxCancelBtn", false), 0, null);
		// Buttons 91, 92, 93 and 96 report to m_formEvent, not to this box.
		this.cancelBtn.p_SetID(91);
		this.cancelBtn.p_AddCallback(this.m_formEvent);
		this.m__btnList.p_AddLast7(this.cancelBtn);
		this.buyBtn = bb_display.g_Display.p_NewButton2(this.m_group, "buyBtn_" + String.valueOf(pItem.m_itemId), this.m_formBg.m_x + 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyBtn", false), 0, null);
		this.buyBtn.p_SetID(92);
		this.buyBtn.p_AddCallback(this.m_formEvent);
		this.m__btnList.p_AddLast7(this.buyBtn);
		this.disableBuyBtn = bb_display.g_Display.p_NewButton2(this.m_group, "buyBtn_" + String.valueOf(pItem.m_itemId), this.m_formBg.m_x + 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyBtn", false), 0, null);
		this.disableBuyBtn.p_SetID(96);
		this.disableBuyBtn.p_AddCallback(this.m_formEvent);
		this.disableBuyBtn.p_Hidden();
		this.m__btnList.p_AddLast7(this.disableBuyBtn);
		this.buyCPBtn = bb_display.g_Display.p_NewButton2(this.m_group, "buyBtn", this.m_formBg.m_x + 112, this.m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "MsgboxBuyCPBtn", false), 0, null);
		this.buyCPBtn.p_SetID(93);
		this.buyCPBtn.p_AddCallback(this.m_formEvent);
		this.m__btnList.p_AddLast7(this.buyCPBtn);
		this.buyCPBtn.p_Hidden();
		this.label1 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y - 60, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb1", false), -1, -1, 36);
		this.label2 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y - 20, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb2", false), -1, -1, 36);
		this.label3 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y + 20, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb3", false), -1, -1, 36);
		this.label4 = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_formBg.m_x - 135, this.m_formBg.m_y + 60, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Shop", "Msgboxlb4", false), -1, -1, 36);
		for (int i = 0; i <= 3; i = i + 1)
		{
			// Four value rows, 40 px apart, aligned with label1 to label4.
			this.valueBackgrounds[i] = bb_display.g_Display.p_NewImageFromSprite(this.m_group, this.label1.m_x + 210, this.label1.m_y + 40 * i, GameGlobals.g_game.m_gameScene.m_baseResource, 417, 0);
		}
		this.valueText1 = bb_display.g_Display.p_NewTextfield(this.m_group, this.valueBackgrounds[0].m_x, this.valueBackgrounds[0].m_y, GameGlobals.g_game.m_fontS, pItem.m_Name, -1, -1, 36);
		this.decreaseBtn = bb_display.g_Display.p_NewButton2(this.m_group, "decreaseBtn", this.valueBackgrounds[1].m_x - this.valueBackgrounds[1].m_width / 2 - 20, this.valueBackgrounds[1].m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, 328, 2, 3, null, "", 0, null);
		this.decreaseBtn.p_SetID(94);
		this.decreaseBtn.p_SetBoundScale(2.0F);
		this.decreaseBtn.p_AddCallback(this);
		this.decreaseBtn.p_Hidden();
		this.increaseBtn = bb_display.g_Display.p_NewButton2(this.m_group, "increaseBtn", this.valueBackgrounds[1].m_x + this.valueBackgrounds[1].m_width / 2 + 20, this.valueBackgrounds[1].m_y, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes, 328, 0, 1, null, "", 0, null);
		this.increaseBtn.p_SetID(95);
		this.increaseBtn.p_SetBoundScale(2.0F);
		this.increaseBtn.p_AddCallback(this);
		//类型3的物品不显示数量控制器
		if (pItem.m_TypeId == 3)
		{
			this.decreaseBtn.p_Hidden();
			this.increaseBtn.p_Hidden();
		}
		//可购买个数为0
		else if (this.limit == 0)
		{
			this.num = 0;
			this.decreaseBtn.p_Hidden();
			this.increaseBtn.p_Hidden();
			this.disableBuyBtn.p_Show();
			this.buyBtn.p_Hidden();
		}
		int eWidth = this.valueBackgrounds[1].m_width - 30;
		this.valueEditor = this.p_CreateEditor(this.m_group, this.valueBackgrounds[1].m_x, this.valueBackgrounds[1].m_y, eWidth, 30, GameGlobals.g_game.m_fontS, bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 3, -1, 5, 1);
		this.valueText2Tip = bb_display.g_Display.p_NewTextfield(this.m_group, this.valueBackgrounds[1].m_x, this.valueBackgrounds[1].m_y, GameGlobals.g_game.m_fontS, String.valueOf(this.num), -1, -1, 36);
		this.valueText3 = bb_display.g_Display.p_NewTextfield(this.m_group, this.valueBackgrounds[1].m_x, this.valueBackgrounds[2].m_y, GameGlobals.g_game.m_fontS, String.valueOf(GameGlobals.g_gameconfig.p_ShopCPPriceFix(pItem.m_CPPrice, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"))), -1, -1, 36);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group, this.valueBackgrounds[1].m_x - this.valueBackgrounds[1].m_width / 2 + 20, this.valueText3.m_y, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 5);
		this.valueText4 = bb_display.g_Display.p_NewTextfield(this.m_group, this.valueBackgrounds[1].m_x, this.valueBackgrounds[3].m_y, GameGlobals.g_game.m_fontS, String.valueOf(this.num * pItem.m_CPPrice), -1, -1, 36);
		bb_display.g_Display.p_NewImageFromSprite(this.m_group, this.valueBackgrounds[1].m_x - this.valueBackgrounds[1].m_width / 2 + 20, this.valueText4.m_y, GameGlobals.g_game.m_gameScene.m_iconRes, 220, 5);
		// This overwrites the valueText4 text set just above with num times the adjusted price. It
		// needs valueText3 and valueText4 to exist already.
		this.p_CheckIsEnoughCP();
		this.m_formBg.p_AddCallback(this);
		return 0;
	}
}
