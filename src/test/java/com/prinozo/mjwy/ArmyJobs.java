package com.prinozo.mjwy;

import com.prinozo.mjwy.server.StandInServer;
import com.prinozo.mjwy.server.StandInStores;

/** The way to the army jobs: a player's character with some resources, the city, the army group form. */
class ArmyJobs {
	/**
	 * Starts the game and signs in; at the server list the account's character (sex 1) is made by
	 * the client's own request and given the properties (name, value, ...); then the game enters
	 * it. Returns the character id once the city is loaded.
	 */
	static int enterCity(StandInServer server, Object... properties) throws Exception {
		GameDriver.start(server);
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsSelServer && ((c_sGsSelServer) GameGlobals.g_game.m_gameScene).m_selectedId.length() > 0);
		int cid = GameDriver.request(server, "CreateCharacter", "aId=" + GameGlobals.g_gamenet.m_AccountId + "&name=p1&sex=1").getInt("CharacterId");
		for (int i = 0; i < properties.length; i += 2) {
			StandInStores.set(server, cid, (String) properties[i], (Integer) properties[i + 1]);
		}
		c_sGsSelServer select = (c_sGsSelServer) GameGlobals.g_game.m_gameScene;
		select.m_sceneEvent.p_OnClick(select.m_btSelServer, 0, 0, 0);
		GameDriver.city();
		// the sound is off as the settings panel turns it off: Robolectric's SoundPool loads no sample
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		return cid;
	}

	/** The bottom bar's army group button; returns the form once it lists the groups, the first in focus. */
	static c_sArmyGroupForm openArmyGroups() throws Exception {
		c_sGsCity city = (c_sGsCity) GameGlobals.g_game.m_gameScene;
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		GameDriver.frames(() -> form(2) != null && ((c_sArmyGroupForm) form(2)).m_focusItem != null);
		return (c_sArmyGroupForm) form(2);
	}

	/** The open form of that name id, once it has been laid out. */
	static c_sLv2BaseForm form(int nameId) {
		c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(nameId, true);
		return form != null && form.m__init_inited ? form : null;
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

	/** The message the scene shows last (its tip line). */
	static String lastMessage() {
		c_List5 tips = GameGlobals.g_game.m_gameScene.m__gameMessage.m_tipList;
		return tips.p_Count() == 0 ? "" : tips.p_Get2(tips.p_Count() - 1).m_Text;
	}
}
