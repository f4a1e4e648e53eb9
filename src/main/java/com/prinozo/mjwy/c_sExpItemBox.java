/*
 * Shows a box of three hero experience items, each with a thumbnail and a use button, and sends
 * item uses for one hero. A click sends a single use at once. Holding a button instead counts uses
 * locally in p_OnUpdate2 and sends them as one batch when focus is lost. p_SetBoxInfo must run
 * first: it places the box, builds the controls through p_OnUpdateItems and sets m_inited, after
 * which p_OnUpdateItems only refreshes counts. p_OnUseExpItem takes the use result and either
 * resyncs on error or refreshes the counts.
 */
package com.prinozo.mjwy;

class c_sExpItemBox extends c_sCommonMessageBox
{
	/**
	 * When this is false, focus does not start a press-and-hold use.
	 */
	boolean m_PressUseEnable;
	c_sButton m_btnClose;
	c_sCardsBagForm m_bagForm;
	c_sSpriteResource m_iconRes;
	int m_hId;
	c_sTextfield m_lbTip;
	/**
	 * m_itemIds and m_offX are parallel: item i sits m_offX[i] pixels left or right of the box
	 * center, and p_OnUpdateItems walks indices 0 to 2 over both arrays.
	 */
	int[] m_itemIds;
	boolean m_inited;
	int[] m_offX;
	c_List127 m_itemThumbnails;
	c_List14 m_disableBtns;
	c_sEffectMgr m_effectMgr;
	String[] m__txtinfo;
	/**
	 * m_useItemId, m_usecnt, m_pressing and m__lastTick carry the hold state from p_OnFocus
	 * through p_OnUpdate2 to p_OnLostFocus.
	 */
	int m_useItemId;
	int m_usecnt;
	boolean m_pressing;
	int m__lastTick;
	/**
	 * This value indexes m_pressInterval: mode 0 waits 600 ms before the first repeat, and mode 1
	 * repeats every 300 ms.
	 */
	int m_pressUseMode;
	int[] m_pressInterval;

	public c_sExpItemBox()
	{
		m_PressUseEnable = true;
		m_btnClose = null;
		m_bagForm = null;
		m_iconRes = null;
		m_hId = 0;
		m_lbTip = null;
		m_itemIds = new int[]{80, 81, 82};
		m_inited = false;
		m_offX = new int[]{-150, 0, 150};
		m_itemThumbnails = new c_List127().m_List_new();
		m_disableBtns = new c_List14().m_List_new();
		m_effectMgr = new c_sEffectMgr().m_sEffectMgr_new();
		m__txtinfo = bb_std_lang.emptyStringArray;
		m_useItemId = 0;
		m_usecnt = 0;
		m_pressing = false;
		m__lastTick = 0;
		m_pressUseMode = 0;
		m_pressInterval = new int[]{600, 300};
	}

	public final c_sExpItemBox m_sExpItemBox_new()
	{
		super.m_sCommonMessageBox_new();
		m_maskAlpha = 0.2f;
		return this;
	}

	@Override
	public final int p_OnClick(c_sObject obj, int x, int y, int touch)
	{
		// A click sends a use only while m_pressUseMode is 0, that is, while no repeat has fired
		// during the current hold.
		if (obj.m_id == 71 && m_pressUseMode == 0)
		{
			c_sHero h = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(m_hId);
			// A hero whose level is at least the length of the experience table gets the level-max
			// message instead of a use.
			if (h != null && h.m_Level >= bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable))
			{
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "UseExpItemLevelMax", false), 2000, 0, 100);
			}
			else
			{
				// Button names have the form useItem_<id>, so the second part of the split is the
				// item id.
				m__txtinfo = bb_std_lang.split(obj.m_name, "_");
				int itemId = Integer.parseInt(m__txtinfo[1].trim());
				GameGlobals.g_WriteLog("Click Use expItem:" + String.valueOf(itemId));
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.0f);
				GameGlobals.g_gamenet.p_SendUseItemHeroExp(itemId, m_hId, 1, false);
				// The bound scale stays 0 until p_OnUpdateItems sets it back to 1 for an item
				// still in stock.
				obj.p_SetBoundScale(0.0f);
			}
		}
		return 0;
	}

	@Override
	public final int p_OnDiscard()
	{
		if (m_effectMgr != null)
		{
			m_effectMgr.p_Discard();
			m_effectMgr = null;
		}
		if (m_lbTip != null)
		{
			m_lbTip.p_Discard();
		}
		c_Enumerator125 it = m_itemThumbnails.p_ObjectEnumerator();
		while (it.p_HasNext())
		{
			c_sItemThumbnail t = it.p_NextObject();
			t.p_Discard();
		}
		if (m_btnClose != null)
		{
			m_btnClose.p_Discard();
		}
		m_itemThumbnails.p_Clear2();
		m_itemThumbnails = null;
		if (m_bagForm != null)
		{
			// This removes the bag form's reference to this box before the base discard runs.
			m_bagForm.m_expItemBox = null;
		}
		super.p_OnDiscard();
		return 0;
	}

	@Override
	public final int p_OnFocus(c_sObject obj)
	{
		if (obj.m_id == 71)
		{
			if (m_PressUseEnable)
			{
				m__txtinfo = bb_std_lang.split(obj.m_name, "_");
				m_useItemId = Integer.parseInt(m__txtinfo[1].trim());
				m_usecnt = 0;
				m_pressing = true;
				m__lastTick = 0;
				GameGlobals.g_WriteLog("OnFocus ExpItem Btn");
			}
		}
		return 0;
	}

	@Override
	public final int p_OnLostFocus(c_sObject obj)
	{
		if (obj.m_id == 71)
		{
			//use item
			if (m_usecnt != 0)
			{
				// Uses counted during the hold go out as one request for m_usecnt items. A hold
				// released before the first 600 ms repeat leaves m_usecnt at 0 and sends nothing.
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.0f);
				GameGlobals.g_gamenet.p_SendUseItemHeroExp(m_useItemId, m_hId, m_usecnt, true);
				obj.p_SetBoundScale(0.0f);
			}

			m_pressUseMode = 0;
			m_pressing = false;
			GameGlobals.g_WriteLog("OnLostFocus ExpItem Btn");
		}
		return 0;
	}

	@Override
	public final int p_OnUpdate2(c_sObject obj)
	{
		int tick = NativeTime.GetTickCount();
		m_effectMgr.p_Loop(tick);
		if (m_pressing)
		{
			if (m__lastTick == 0)
			{
				m__lastTick = tick;
			}
			// Example: if the first update after focus runs at tick 1000, m__lastTick becomes 1000
			// and the first repeat fires at 1600. After that the interval drops to 300 ms, giving
			// repeats at 1900, 2200 and so on.
			if (tick >= m__lastTick + m_pressInterval[m_pressUseMode])
			{
				m__lastTick = tick;
				c_sHero h = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(m_hId);
				if (h != null && h.m_Level >= bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable))
				{
					GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "UseExpItemLevelMax", false), 2000, 0, 100);
				}
				else
				{
					m_pressUseMode = 1;
					GameGlobals.g_WriteLog("Press Use expItem:" + String.valueOf(m_useItemId));
					m_usecnt++;
					// Each repeat applies one item locally through the cards bag; the server
					// learns the total only on lost focus.
					GameGlobals.g_gamecity.m_CardsBag.p_OnUseItem2("Game.UseItemHeroExp", "", m_useItemId, true, 1, "", m_hId, false);
				}
			}
		}
		return 0;
	}

	public final int p_OnUpdateItems()
	{
		for (int i = 0; i <= 2; i++)
		{
			int count = 0;
			c_sItem item = bb_std_lang.as(c_sItem.class, GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, m_itemIds[i]));
			if (item != null)
			{
				// The count stays 0 when the bag holds no such item, which shows the disabled
				// button.
				count = item.m_Count;
			}
			c_sItemCfg itemCfg = GameGlobals.g_gameconfig.p_GetItemCfg(m_itemIds[i]);
			c_sItemThumbnail itemThumbnail=null;
			c_sButton btnUse=null;
			c_sButton btnUseDisable=null;
			// Later calls fetch the controls by index i. This lines up only because the first call
			// appended them in item order.
			if (!m_inited)
			{
				itemThumbnail = new c_sItemThumbnail().m_sItemThumbnail_new(m_group, m_formBg.m_x + m_offX[i], m_formBg.m_y, m_iconRes, itemCfg, count, true, true, true);
				m_itemThumbnails.p_AddLast127(itemThumbnail);

				btnUse = bb_display.g_Display.p_NewButton2(m_group, "useItem_" + String.valueOf(m_itemIds[i]), m_formBg.m_x + m_offX[i], m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Use", false), 0, null);
				btnUse.p_SetID(71);
				btnUse.p_AddCallback(this);
				m__btnList.p_AddLast7(btnUse);
				// A non-clickable copy at the same spot with no callback; only one button of the
				// pair is visible at a time.
				btnUseDisable = bb_display.g_Display.p_NewButton2(m_group, "useItem_" + String.valueOf(m_itemIds[i]), m_formBg.m_x + m_offX[i], m_formBg.m_y + 120, GameGlobals.g_game.m_gameScene.m_baseResource, 400, 2, 2, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Use", false), 0, null);
				m_disableBtns.p_AddLast14(btnUseDisable);
			}
			else
			{
				itemThumbnail = m_itemThumbnails.p_Get2(i);
				btnUse = bb_std_lang.as(c_sButton.class, m__btnList.p_Get2(i));
				btnUseDisable = m_disableBtns.p_Get2(i);
				itemThumbnail.p_SetCount(count);
			}
			if (count == 0)
			{
				btnUseDisable.p_Show();
				btnUse.p_Hidden();
			}
			else
			{
				btnUse.p_Show();
				btnUse.p_SetBoundScale(1.0f);
				btnUseDisable.p_Hidden();
			}
		}
		return 0;
	}

	public final int p_OnUseExpItem(String errGroup, String err, int deltaExp, boolean serverAnim)
	{
		GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5f);
		if (err.length() != 0)
		{
			// On error, items and the hero are requested again to resync the local state.
			GameGlobals.g_gamenet.p_SendGetItems();
			GameGlobals.g_gamenet.p_SendGetHero(m_hId);
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errGroup, err, false), 2000, 0, 100);
		}
		else
		{
			p_OnUpdateItems();
			// Unless serverAnim is set, a number animation with -deltaExp is shown 60 pixels above
			// the close button.
			if (!serverAnim)
			{
				m_effectMgr.p_AddHpNumAni(NativeTime.GetTickCount(), 500, m_group, m_btnClose.m_x, m_btnClose.m_y - 60, -deltaExp, 0, false, null, GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "UseExpItemSuccess", false));
			}
		}
		return 0;
	}

	public final int p_SetBoxInfo(c_sCardsBagForm bagForm, int x, int y, c_sSpriteResource iconRes, int hId)
	{
		m_bagForm = bagForm;
		m_iconRes = iconRes;
		m_x = x;
		m_y = y;
		m_hId = hId;
		m_formBg.p_SetXY(m_x, m_y);

		bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x, m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "ExpItemTitle", false), -1, -1, 36);
		m_lbTip = bb_display.g_Display.p_NewTextfield(m_group, m_formBg.m_x, m_formBg.m_y - 80, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "ExpItemTip", false), -1, -1, 36);

		// m_inited is still false here, so this call creates the thumbnails and buttons; the flag
		// is set only at the end.
		p_OnUpdateItems();

		m_btnClose = bb_display.g_Display.p_NewButton2(m_group, "btnClose", m_x + 208, m_y - 116, GameGlobals.g_game.m_gameScene.m_baseResource, 409, 2, 3, null, "", 0, null);
		m_btnClose.p_SetBoundScale(2.0f);
		m_btnClose.p_SetID(72);
		// Close clicks go to m_formEvent, not to this box's own click handler.
		m_btnClose.p_AddCallback(m_formEvent);

		m_effectMgr.p_Init14(m_group);

		m_formBg.p_AddCallback(this);

		m_inited = true;
		return 0;
	}
}
