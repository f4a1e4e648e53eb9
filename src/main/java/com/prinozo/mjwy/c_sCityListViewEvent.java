/*
 * Routes clicks from the building list by button ID: 105 and 106 switch the list between cancel
 * and normal views, 107 and 108 read the location and coordinates from the button name and open
 * the cancel or speed-up message box, and 109 moves the use-item flow to step 1. m_panel is cast
 * to c_sBuildingListView.
 */
package com.prinozo.mjwy;

class c_sCityListViewEvent extends c_sCallback
{
	c_sPopListView    m_panel;
	String[]          m_textinfo;

	public c_sCityListViewEvent()
	{
		this.m_panel = null;
		this.m_textinfo = bb_std_lang.emptyStringArray;
	}

	public final c_sCityListViewEvent m_sCityListViewEvent_new()
	{
		super.m_sCallback_new();
		return this;
	}

	@Override
	public final int p_OnClick(c_sObject _sender, int _x, int _y, int _index)
	{
		c_sBuildingListView listView;
		listView = bb_std_lang.as(c_sBuildingListView.class, this.m_panel);
		int id = _sender.m_id;
		if(id == 105)
		{
			listView.p_SetCancelView();
		}

		else if(id == 106)
		{
			listView.p_SetNormalView();
		}

		else if(id == 107)
		{
			// Parts 1 to 3 of a name such as "btCityItemDel_5_12_30" give locId 5, cx 12 and cy
			// 30; part 0 is the prefix.
			this.m_textinfo = bb_std_lang.split(_sender.m_name, "_");
			int locId = Integer.parseInt(m_textinfo[1].trim());
			int cx = Integer.parseInt(m_textinfo[2].trim());
			int cy = Integer.parseInt(m_textinfo[3].trim());
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapMenu.p_ShowCancelMsgBox(locId, cx, cy);
		}

		else if(id == 108)
		{
			this.m_textinfo = bb_std_lang.split(_sender.m_name, "_");
			int locId = Integer.parseInt(m_textinfo[1].trim());
			int cx = Integer.parseInt(m_textinfo[2].trim());
			int cy = Integer.parseInt(m_textinfo[3].trim());
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapMenu.p_ShowSpeedUpMsgBox(locId, cx, cy);
		}

		else if(id == 109)
		{
			listView.p_OnUseItemStep(1);
		}
		return 0;
	}

}
