package com.prinozo.mjwy;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.util.function.IntConsumer;

/** A returning player for the hero jobs: its character exists before it logs in, holding what the test gives it. */
class HeroPlayer {
	/**
	 * Starts the game and signs in; makes the account's character (as its client did before) and
	 * hands its id to holdings, then enters the server to the city; returns the city.
	 */
	static c_sGsCity enter(StandInServer server, IntConsumer holdings) throws Exception {
		GameDriver.start(server);
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsSelServer && ((c_sGsSelServer) GameGlobals.g_game.m_gameScene).m_selectedId.length() > 0);
		// the account the game signed in with already has its character
		int cid = GameDriver.request(server, "CreateCharacter", "aId=" + GameGlobals.g_gamenet.m_AccountId + "&name=hero&sex=0").getInt("CharacterId");
		holdings.accept(cid);
		c_sGsSelServer select = (c_sGsSelServer) GameGlobals.g_game.m_gameScene;
		select.m_sceneEvent.p_OnClick(select.m_btSelServer, 0, 0, 0);
		c_sGsCity city = GameDriver.city();
		// Robolectric's SoundPool loads no sample, so the player has the sound off as the settings panel turns it off
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		return city;
	}

	/** Gives the character a new hero of that Hero.json row (as a reward would); returns its id. */
	static int hero(StandInServer server, int cid, int nameId) {
		try {
			return Holdings.hero(server, cid, nameId);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits until form nameId stands open and shown; returns it. */
	static <T extends c_sLv2BaseForm> T form(int nameId) throws Exception {
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(nameId, true) != null
				&& GameGlobals.g_game.m_gameScene.p_GetFormByNameId(nameId, true).m__showState == 2);
		@SuppressWarnings("unchecked")
		T form = (T) GameGlobals.g_game.m_gameScene.p_GetFormByNameId(nameId, true);
		return form;
	}

	/** The packet of that op the game has sent and still waits on (null if none): what the stand-in is asked. */
	static c_sPktObj pending(String op) {
		c_sPktObj found = null;
		c_ValueEnumerator24 it = GameGlobals.g_gamenet.m_pktList.p_Values().p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_sPktObj pkt = it.p_NextObject();
			if (pkt.m_Op.equals(op)) {
				found = pkt;
			}
		}
		return found;
	}

	/** The message the scene shows last. */
	static String message() {
		c_List5 tips = GameGlobals.g_game.m_gameScene.m__gameMessage.m_tipList;
		return tips.p_Count() == 0 ? "" : tips.p_Get2(tips.p_Count() - 1).m_Text;
	}
}
