package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import net.jalvovia.HttpConnectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login flow past the login scene, as a player takes it against the stand-in servers: enter
 * game, the server list (GetServers), the server's OK button (gate Login), a new character
 * (GetName, CreateCharacter), the base property requests, the loading scene, the city (scene 6)
 * with its first requests answered; for a player past the guides (whose touches no guide holds),
 * the choice of a faction there (SelectFaction), and the world map (scene 7) entered through the
 * bottom bar, with the player's own city drawn at its X/Y (GetMap); a random faction's award.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
	@Test
	public void newPlayerCreatesACharacterAndEntersTheCity() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.start(server);
			String name = GameDriver.createCharacter();

			assertEquals(6, ((c_sLoadingScene) GameGlobals.g_game.m_gameScene).m_nextSceneId);
			assertEquals(1001, GameGlobals.g_gamenet.m_CharacterId);
			assertEquals(name, GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId"));

			// the city loads, asks for the player's state and settles once both task lists are in
			GameDriver.city();
			assertEquals(6, GameGlobals.g_game.m_gameSceneId);
			assertTrue(GameGlobals.g_gamecity.m_TaskMgr.m_PrimaryTaskInited && GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskInited);
		} finally {
			server.stop();
		}
	}

	@Test
	public void playerPastTheGuidesChoosesAFactionAndEntersTheWorld() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.returningPlayer(server, id -> { });

			// the faction form: the second faction
			chooseFaction(11000);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true) == null);
			assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId"));
			assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"));

			// the bottom bar's world button: the world (scene 7) loads at the player's X/Y and asks
			// for the blocks around it (GetMap); the player's own city comes back and is drawn there
			c_sGsMapBottomBar bar = ((c_sGsCity) GameGlobals.g_game.m_gameScene).m_mapBottomBar;
			bar.m_mainBtEvent.p_OnClick(bar.m_btWorld, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsWorld && GameGlobals.g_game.m_gameScene.m_isLoaded
					&& GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(100, 100) != null);
			assertEquals(7, GameGlobals.g_game.m_gameSceneId);
			assertEquals(1001, GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(100, 100).m_OwnerId);
			assertTrue(((c_sGsWorld) GameGlobals.g_game.m_gameScene).m_gamemap.p_CacheFind(3, 100, 100) != null);
		} finally {
			server.stop();
		}
	}

	@Test
	public void aRandomFactionGivesTheRandomFactionAward() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.returningPlayer(server, id -> { });
			// the first choice is the random one (fId 0): RandomFactionAward.json's Property:CP:50 on both sides
			chooseFaction(10000);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId") != 0);
			assertEquals(50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertEquals(50, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aDisabledPasswordEditorShowsAValueSetLaterMasked() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.start(server);
			// a password editor as the login scene makes it (type 1), which this market's scene leaves out; disabled, then set
			c_sGsLogin login = (c_sGsLogin) GameGlobals.g_game.m_gameScene;
			c_Editor pwd = login.p_CreateEditor(login.m_formView, 480, 320, 300, 40, GameGlobals.g_game.m_fontEdit,
					bb_color.g_Colors.p_White(), bb_color.g_Colors.p_Transparent(), "", 1, 0, 0, 1);
			pwd.p__SetEnable(false);
			pwd.p_SetValue("abc123");
			assertEquals("******", pwd.m_lbSubstitute.m_valueS);
			assertEquals("abc123", pwd.p_GetValue());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aPostWithoutParametersIsSentAndAnswered() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			// the overload without parameters, as NativeHttp's Get calls it, here with POST
			String[] page = {"none"};
			new HttpConnectionUtil().syncConnect("http://127.0.0.1:" + server.port() + "/S/GetServers?seq=1", HttpConnectionUtil.HttpMethod.POST, result -> page[0] = result);
			assertTrue(page[0], page[0].contains("\"Servers\""));
		} finally {
			server.stop();
		}
	}

	/** The faction form (129) as the assist jump opens it: a choice (its object id), its button, OK. */
	private static void chooseFaction(int choice) throws Exception {
		GameGlobals.g_game.p_AssistJump2(0, 129, -1, -1, null);
		c_sLv2SelFactionForm form = GameDriver.awaitForm(129);
		form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(choice), 0, 0, 0);
		form.m_formEvent.p_OnClick(form.m_btSelFaction, 0, 0, 0);
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
	}
}
