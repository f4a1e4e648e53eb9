/*
 * Builds and switches the widgets of one row in a c_sBuildingListView, all held in a display group
 * under the parent's group. p_Init30 creates the group on its first call, then chooses a layout by
 * type: an empty slot, a VIP slot, a rent slot, or a building with name, level, time and speed-up
 * and delete buttons. Each layout method swaps the background frame and clears the widgets of the
 * other layouts before creating its own, so one row object can be reused for any layout. The
 * building buttons carry the location id and coordinates in their names, which
 * c_sCityListViewEvent splits apart when they are clicked. p_UpdateRent and p_UpdateVipRent
 * refresh the rent and VIP labels and only act while those labels exist.
 */
package com.prinozo.mjwy;

class c_sCityListItem
{
	/**
	 * Layout code passed to p_Init30: 0 empty, 1 building info, 3 VIP, 4 rent; it is stored but
	 * not read again in this class.
	 */
	int               m_type;
	/**
	 * Read only by p_RentInfo, where it decides between the rent-time text and the rent-count
	 * text.
	 */
	boolean           m_showTime;

	c_sTextfield      m_lbRentEmpty;
	c_sTextfield      m_lbVipEmpty;

	/**
	 * Location of the building shown; the empty, VIP and rent layouts reset all three to -1
	 * because they show no location.
	 */
	int               m_locId;
	int               m_cx;
	int               m_cy;
	c_sButton         m_btDel;
	c_sGroup          m_group;
	c_sButton         m_btSpeedUp;
	c_sTextfield      m_lbName;
	c_sTextfield      m_lbLevel;
	c_sTextfield      m_lbTime;

	c_sImage          m_icon;
	c_sTextfield      m_lbEmpty;
	c_sButton         m_btUseItem;
	c_sButton         m_btBuyItem;

	c_sImage          m_bg;

	/**
	 * Supplies the parent display group for m_group and the m_panelEvent callback attached to the
	 * buttons.
	 */
	c_sBuildingListView m_parent;

	public c_sCityListItem()
	{
		this.m_type      = 0;
		this.m_showTime  = false;
		this.m_lbRentEmpty  = null;
		this.m_lbVipEmpty = null;

		this.m_locId      = -1;
		this.m_cx         = 0;
		this.m_cy         = 0;
		this.m_btDel      = null;
		this.m_group      = null;
		this.m_btSpeedUp  = null;
		this.m_lbName     = null;
		this.m_lbLevel    = null;
		this.m_lbTime     = null;

		this.m_icon       = null;
		this.m_lbEmpty    = null;
		this.m_btUseItem  = null;
		this.m_btBuyItem  = null;

		this.m_bg         = null;

		this.m_parent     = null;
	}

	public final c_sCityListItem m_sCityListItem_new()
	{
		return this;
	}

	// cleanup functions
	public final int p_ClearEmptyView()
	{
		// Each clear method removes only the widgets that exist and nulls their fields, so
		// repeated calls or calls on a fresh row do nothing; any non-null widget implies m_group
		// already exists.
		if(this.m_icon != null)
		{
			// m_icon is shared by the empty, VIP and rent layouts, so both this method and
			// p_ClearItemView remove it.
			this.m_group.p_Remove6(this.m_icon);
			this.m_icon = null;
		}

		if(this.m_lbEmpty != null)
		{
			this.m_group.p_Remove6(this.m_lbEmpty);
			this.m_lbEmpty = null;
		}

		if(this.m_lbVipEmpty != null)
		{
			this.m_group.p_Remove6(this.m_lbVipEmpty);
			this.m_lbVipEmpty = null;
		}

		if(this.m_lbRentEmpty != null)
		{
			this.m_group.p_Remove6(this.m_lbRentEmpty);
			this.m_lbRentEmpty = null;
		}

		return 0;
	}

	public final int p_ClearInfoView()
	{
		if(this.m_btDel != null)
		{
			this.m_group.p_Remove6(this.m_btDel);
			this.m_btDel = null;
		}

		if(this.m_btSpeedUp != null)
		{
			this.m_group.p_Remove6(this.m_btSpeedUp);
			this.m_btSpeedUp = null;
		}

		if(this.m_lbName != null)
		{
			this.m_group.p_Remove6(this.m_lbName);
			this.m_lbName = null;
		}

		if(this.m_lbLevel != null)
		{
			this.m_group.p_Remove6(this.m_lbLevel);
			this.m_lbLevel = null;
		}

		if(this.m_lbTime != null)
		{
			this.m_group.p_Remove6(this.m_lbTime);
			this.m_lbTime = null;
		}

		return 0;
	}

	public final int p_ClearItemView()
	{
		if(this.m_icon != null)
		{
			this.m_group.p_Remove6(this.m_icon);
			this.m_icon = null;
		}

		if(this.m_btUseItem != null)
		{
			this.m_group.p_Remove6(this.m_btUseItem);
			this.m_btUseItem = null;
		}

		if(this.m_btBuyItem != null)
		{
			this.m_group.p_Remove6(this.m_btBuyItem);
			this.m_btBuyItem = null;
		}

		return 0;
	}

	public final int p_Discard()
	{
		// Needs m_group, so it is valid only after p_Init30; child widgets are removed first and
		// the group is discarded last.
		p_ClearInfoView();
		p_ClearEmptyView();
		p_ClearItemView();

		if(this.m_bg != null)
		{
			this.m_bg.p_Discard();
		}
		this.m_group.p_Discard();
		return 0;
	}

	public final int p_EmptyInfo()
	{
		c_sSpriteResource r_gameSysRes;

		this.m_locId = -1;
		this.m_cx = -1;
		this.m_cy = -1;

		if(this.m_bg != null)
		{
			this.m_group.p_Remove6(this.m_bg);
			this.m_bg = null;
		}

		r_gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		// The empty, VIP and rent layouts use frame 8 of sprite 222, and the building layout uses
		// frame 3.
		this.m_bg = bb_display.g_Display.p_NewImageFromSprite(this.m_group, 0, 0, r_gameSysRes, 222, 8);
		this.m_bg.p_ToFirst();

		// The labels of the other layouts are cleared too, so none of them stays behind this one.
		p_ClearInfoView();
		p_ClearItemView();
		p_ClearEmptyView();

		// The clears above have just nulled m_icon and m_lbEmpty, so both are always created fresh
		// here.
		if(this.m_icon == null)
		{
			this.m_icon = bb_display.g_Display.p_NewImageFromSprite(this.m_group, -84, 0, r_gameSysRes, 150, 1);
		}

		if(this.m_lbEmpty == null)
		{
			this.m_lbEmpty = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_icon.m_width / 2, 0,
			                 GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbEmpty", false),
			                 -1, -1, 36);
		}
		return 0;
	}

	public final int p_Init30(c_sBuildingListView _parent, int _type, boolean _showTime, int _locId, int _cx, int _cy,
	                          String _name, int _lvl)
	{
		c_sSpriteResource r_gameSysRes;

		// Stored before the dispatch below, because p_RentInfo reads m_showTime and p_SetInfo5
		// reads m_parent.
		this.m_parent   = _parent;
		this.m_locId    = _locId;
		this.m_cx       = _cx;
		this.m_cy       = _cy;
		this.m_type     = _type;
		this.m_showTime = _showTime;

		// The group and a first background are created only once; later calls reuse the group, and
		// each layout method replaces the background.
		if(this.m_group == null)
		{
			r_gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
			this.m_group    = bb_display.g_Display.p_NewGroup(this.m_parent.m_group);
			this.m_bg = bb_display.g_Display.p_NewImageFromSprite(this.m_group, 0, 0,
			            r_gameSysRes, 222, 3);
		}

		// A type other than 0, 1, 3 or 4 changes no widgets, so the row keeps whatever layout it
		// had before.
		if(_type == 0)
		{
			this.p_EmptyInfo();
		}
		else if(_type == 3)
		{
			this.p_VipInfo();
		}
		else if(_type == 4)
		{
			this.p_RentInfo();
		}
		else if(_type == 1)
		{
			this.p_SetInfo5(_locId, _cx, _cy, _name, _lvl);
		}
		return 0;
	}

	public final int p_RentInfo()
	{
		c_sSpriteResource r_gameSysRes;

		this.m_locId = -1;
		this.m_cx = -1;
		this.m_cy = -1;

		if(this.m_bg != null)
		{
			this.m_group.p_Remove6(this.m_bg);
			this.m_bg = null;
		}

		r_gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		this.m_bg = bb_display.g_Display.p_NewImageFromSprite(this.m_group, 0, 0, r_gameSysRes, 222, 8);
		this.m_bg.p_ToFirst();

		p_ClearInfoView();
		p_ClearItemView();
		p_ClearEmptyView();

		if(this.m_icon == null)
		{
			this.m_icon = bb_display.g_Display.p_NewImageFromSprite(this.m_group, -84, 0, r_gameSysRes, 150, 1);
		}

		if(this.m_lbRentEmpty == null)
		{
			this.m_lbRentEmpty = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_icon.m_width / 2, 0,
			                     GameGlobals.g_game.m_fontS, "----", -1, -1, 36);
		}

		// The rent-time text is shown only when the channel value is positive and m_showTime is
		// set, with "0" put in {TIME}; p_UpdateRent later writes the formatted remaining seconds
		// into the same template.
		if(((GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannel() > 0) && this.m_showTime))
		{
			m_lbRentEmpty.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbRentTime", false),
			                       "{TIME}", "0"));
		}
		else
		{
			m_lbRentEmpty.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbRentCnt", false));
		}
		return 0;
	}

	public final int p_SetInfo5(int _locId, int _cx, int _cy, String _name, int _lvl)
	{
		c_sSpriteResource r_gameSysRes;

		this.m_locId = _locId;
		this.m_cx = _cx;
		this.m_cy = _cy;

		r_gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;

		if(m_bg != null)
		{
			this.m_group.p_Remove6(this.m_bg);
			this.m_bg = null;
		}

		this.m_bg = bb_display.g_Display.p_NewImageFromSprite(this.m_group, 0, 0, r_gameSysRes, 222, 3);
		this.m_bg.p_ToFirst();

		// The order differs from the other layouts, but the outcome is the same: no widget of
		// another layout survives.
		this.p_ClearEmptyView();
		this.p_ClearItemView();
		this.p_ClearInfoView();

		// p_ClearInfoView has just nulled m_btSpeedUp, so this block always runs and rebuilds the
		// buttons with the current location, name and level.
		if(this.m_btSpeedUp == null)
		{
			// Name example: locId 5, cx 12, cy 30 gives "btCityItemSpeedup_5_12_30", and the click
			// handler splits it on "_" into its parts 1 to 3.
			this.m_btSpeedUp = GameGlobals.g_game.p_NewButton2(this.m_group, "btCityItemSpeedup_" + String.valueOf(_locId) + "_" + String.valueOf(this.m_cx) + "_" + String.valueOf(this.m_cy),
			                                             -84, 0, r_gameSysRes, 224, 0, 1, null, "", 0, null);
			this.m_btSpeedUp.p_AddCallback(this.m_parent.m_panelEvent);
			// IDs 108 and 107 are the values c_sCityListViewEvent.p_OnClick checks to open the
			// speed-up or cancel message box.
			this.m_btSpeedUp.p_SetID(108);

			this.m_btDel = GameGlobals.g_game.p_NewButton2(this.m_group, "btCityItemDel_" + String.valueOf(_locId) + "_" + String.valueOf(this.m_cx) + "_" + String.valueOf(this.m_cy), -84, 0, r_gameSysRes, 223, 0, 1, null, "", 0, null);
			this.m_btDel.p_AddCallback(this.m_parent.m_panelEvent);
			this.m_btDel.p_SetID(107);
			// Both buttons are placed at x = -84; the delete button starts hidden while the
			// speed-up button is shown.
			this.m_btDel.p_Hidden();

			this.m_lbName = bb_display.g_Display.p_NewTextfield(this.m_group, 0, 0, GameGlobals.g_game.m_fontS, _name, 170, 40, 33);
			this.m_lbName.p_SetReferencePoint(9);
			this.m_lbName.p_SetXY(-44, -12);

			this.m_lbLevel = bb_display.g_Display.p_NewTextfield(this.m_group, 0, 0, GameGlobals.g_game.m_fontS, "Lv" + String.valueOf(_lvl), 100, 40, 34);
			this.m_lbLevel.p_SetReferencePoint(5);
			this.m_lbLevel.p_SetXY(102, -12);

			this.m_lbTime = bb_display.g_Display.p_NewTextfield(this.m_group, 0, 0, GameGlobals.g_game.m_fontS, "--:--:--", 170, 40, 33);
			this.m_lbTime.p_SetReferencePoint(9);
			this.m_lbTime.p_SetXY(-44, 16);
		}

		return 0;
	}

	public final int p_SetTimeText2(String _text)
	{
		// m_lbTime exists only while the building layout built by p_SetInfo5 is shown; after any
		// other layout it is null.
		this.m_lbTime.p_SetValue(_text);
		return 0;
	}

	public final int p_SetXY(int _x, int _y)
	{
		this.m_group.p_SetXY(_x, _y);
		return 0;
	}

	public final int p_UpdateRent()
	{
		int sec;
		// Does nothing unless the rent layout has created m_lbRentEmpty.
		if(m_lbRentEmpty != null)
		{
			sec = GameGlobals.g_gamecity.m_GameProperty.p_RentBuildChannel();
			// A nonzero value is formatted by p_Sec2TimeString into the lbRentTime template; zero
			// falls back to the count text.
			if(sec != 0)
			{
				m_lbRentEmpty.p_SetValue(bb_std_lang.replace(
				                        GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbRentTime", false),
				                        "{TIME}", GameGlobals.g_game.p_Sec2TimeString(sec, true)));
			}
			else
			{
				m_lbRentEmpty.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbRentCnt", false));
			}
		}
		return 0;
	}

	public final int p_UpdateVipRent()
	{
		c_sBuff rBuff;

		if(this.m_lbVipEmpty != null)
		{
			rBuff = GameGlobals.g_gamecity.m_GameProperty.p_BuffFind("VIP");
			// Whole days come from integer division, e.g. 200000 s left gives 200000 / 86400 = 2,
			// and 90000 s gives 1.
			if(((rBuff != null) && (rBuff.p_LeftTime(0) > 86400)))
			{
				this.m_lbVipEmpty.p_SetValue(bb_std_lang.replace(
				                            GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbVipTime", false),
				                            "{TIME}", String.valueOf((rBuff.p_LeftTime(0) / 86400))));
			}
			else
			{
				// VIP time < 1 day
				if(((rBuff != null) && (rBuff.p_LeftTime(0) > 0) && (rBuff.p_LeftTime(0) <= 86400)))
				{
					// From 1 to 86400 seconds left, the label shows 1 rather than the 0 that the
					// division would give.
					this.m_lbVipEmpty.p_SetValue(bb_std_lang.replace(
					                            GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbVipTime", false), "{TIME}", "1"));
				}
				else
				{
					this.m_lbVipEmpty.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbVipEmpty", false));
				}
			}
		}
		return 0;
	}

	public final int p_VipInfo()
	{
		c_sSpriteResource r_gameSysRes;

		this.m_locId = -1;
		this.m_cx = -1;
		this.m_cy = -1;

		if(this.m_bg != null)
		{
			this.m_group.p_Remove6(this.m_bg);
			this.m_bg = null;
		}

		r_gameSysRes = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes;
		this.m_bg = bb_display.g_Display.p_NewImageFromSprite(this.m_group, 0, 0, r_gameSysRes, 222, 8);
		this.m_bg.p_ToFirst();

		this.p_ClearInfoView();
		this.p_ClearItemView();
		this.p_ClearEmptyView();

		if(this.m_icon == null)
		{
			this.m_icon = bb_display.g_Display.p_NewImageFromSprite(this.m_group, -84, 0, r_gameSysRes, 150, 1);
		}

		if(this.m_lbVipEmpty == null)
		{
			this.m_lbVipEmpty = bb_display.g_Display.p_NewTextfield(this.m_group, this.m_icon.m_width / 2, 0,
			                    GameGlobals.g_game.m_fontS, "-----", -1, -1, 36);
		}

		// Only a VIP value of exactly 3 selects the time template, with "0" as its {TIME}; any
		// other value shows the empty text.
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP") == 3)
		{
			this.m_lbVipEmpty.p_SetValue(bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbVipTime", false), "{TIME}", "0"));
		}
		else
		{
			this.m_lbVipEmpty.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "BuildingList", "lbVipEmpty", false));
		}
		return 0;
	}

}
