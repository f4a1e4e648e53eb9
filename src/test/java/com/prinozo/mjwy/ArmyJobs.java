package com.prinozo.mjwy;

import com.prinozo.mjwy.server.StandInServer;

/** The way to the army jobs: the army group form, its items' buttons, the heroes the stand-in holds. */
class ArmyJobs {
	/** The bottom bar's army group button; returns the form once it lists the groups, the first in focus. */
	static c_sArmyGroupForm openArmyGroups() throws Exception {
		c_sGsCity city = (c_sGsCity) GameGlobals.g_game.m_gameScene;
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(2) != null && ((c_sArmyGroupForm) GameDriver.form(2)).m_focusItem != null);
		return GameDriver.form(2);
	}

	/** The button of that id on the army item's control panel. */
	static c_sButton ctrlButton(c_sArmyItem item, int id) {
		for (c_Enumerator13 it = item.m_ctrlBtnList.p_ObjectEnumerator(); it.p_HasNext();) {
			c_sButton button = it.p_NextObject();
			if (button.m_id == id) {
				return button;
			}
		}
		return null;
	}

	/** The player's heroes as the stand-in holds them: hero id of the n-th hero it lists. */
	static int heroId(StandInServer server, int cid, int n) throws Exception {
		return GameDriver.request(server, "GetHeros", "cid=" + cid + "&gId=-1").getJSONArray("Heros").getJSONArray(n).getInt(0);
	}
}
