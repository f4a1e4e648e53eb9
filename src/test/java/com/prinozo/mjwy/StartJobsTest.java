package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import com.anysdk.framework.java.AnySDKUser;
import com.prinozo.mjwy.server.StandInServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start's and the account's jobs as a player meets them: the exit through the back key, the
 * network error box after a timeout and its one resend, a lost city rebuilt, and the change of
 * account through the SDK's logout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void backKeyInTheCityAsksAndItsOkEndsTheGame() throws Exception {
		c_sGsCity city = GameDriver.newPlayer(server);
		dmeGame.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameDriver.frames(() -> city.m__gameMessageBox != null);
		c_sGoSceneMsgBox box = (c_sGoSceneMsgBox) city.m__gameMessageBox;
		assertEquals("确定退出游戏吗？", box.m_lbText.m_valueS);
		assertFalse(dmeGame.activity.isFinishing());

		// OK: no SDK exit dialog in this channel, so the game's own quiet exit ends it
		box.m_formEvent.p_OnClick(box.m_btChgScene, 0, 0, 0);
		assertTrue(dmeGame.activity.isFinishing());
		assertNull(city.m__gameMessageBox);
	}

	@Test
	public void quietServerTimesOutTwiceAndTheErrorBoxGoesBackToLogin() throws Exception {
		GameDriver.start(server);
		server.stop();
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsSelServer && GameGlobals.g_game.m_gameScene.m_isLoaded);
		c_sGameScene select = GameGlobals.g_game.m_gameScene;

		// GetServers gets no answer: after 15 s it is sent once more, after 15 s more the box shows
		passTime(15001);
		GameDriver.frames(() -> GameGlobals.g_gamenet.m_pktList.p_Values().p_ObjectEnumerator().p_NextObject().m_resendCnt == 0);
		assertNull(select.m__gameMessageBox);
		passTime(15001);
		GameDriver.frames(() -> select.m__gameMessageBox != null);
		c_sGoSceneMsgBox box = (c_sGoSceneMsgBox) select.m__gameMessageBox;
		assertEquals("网络超时，请重新登录。", box.m_lbText.m_valueS);

		// OK goes back to the login scene with the saved auto-login off (flag 0), as from scenes 2 to 5
		box.m_formEvent.p_OnClick(box.m_btChgScene, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsLogin);
		assertEquals(0, ((c_sGsLogin) GameGlobals.g_game.m_gameScene).m_autoLoginFlag);
	}

	@Test
	public void sdkLogoutGoesBackToLoginAndAnotherAccountSignsIn() throws Exception {
		GameDriver.newPlayer(server);
		int first = GameGlobals.g_gamenet.m_CharacterId;

		// the SDK's own toolbar logs the player out: code 7 takes the game back to the login scene
		AnySDKUser.getInstance().toolBarLogout();
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsLogin && GameGlobals.g_game.m_gameScene.m_isLoaded);
		assertNull(GameGlobals.g_gamecity);

		// the enter button signs in again, now as another account, which makes its own character
		System.setProperty("anysdk.accountId", "10002");
		try {
			GameDriver.createCharacter();
		} finally {
			System.clearProperty("anysdk.accountId");
		}
		assertEquals(10002, GameGlobals.g_gamenet.m_AccountId);
		assertTrue(GameGlobals.g_gamenet.m_CharacterId != first);
	}

	@Test
	public void lostCityIsRebuiltAtAFreePlace() throws Exception {
		GameDriver.start(server);
		c_sGsSelServer select = GameDriver.serverList();
		// the account's character (faction 300) had its city at its range's middle, 167,100, and
		// lost it; another city of faction 300 stands there now
		int cid = GameDriver.otherPlayer(server, GameGlobals.g_gamenet.m_AccountId, "fallen");
		server.startOps().loseCity(cid);
		int other = GameDriver.request(server, "CreateCharacter", "aId=20001&name=neighbour&sex=0").getInt("CharacterId");
		GameDriver.request(server, "SelectFaction", "cid=" + other + "&fId=300");

		select.m_sceneEvent.p_OnClick(select.m_btSelServer, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsGameOver && GameGlobals.g_game.m_gameScene.m_isLoaded);
		assertEquals(9, GameGlobals.g_game.m_gameSceneId);
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		assertEquals("你的城池已被摧毁，请在新的地点重建。", box.m_lbText.m_valueS);

		// its button asks for a new place (RebuildCity) and the player enters the city there: the
		// free cell of faction 300's range (134..199, FactionRange.json) nearest its middle
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.city();
		assertEquals(cid, GameGlobals.g_gamenet.m_CharacterId);
		assertEquals(166, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"));
		assertEquals(99, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"));
	}

	@Test
	public void storedBattleLogIsReplayedAtTheStart() throws Exception {
		// a stored battle in the replay form: five head lines (version and scene, server version,
		// the battle's settings, both players), each side's slots, then the bosses and the units
		// sent, in the lines the battle scene's own log writes (frame, line, slot, unit id)
		String log = "3,1\n0,1\n0,4,600,3,10,0,5,0,1,10,10,0,1,0,0,0,0\n7,attacker,0\n8,defender,0\n"
				+ "1,10,1001,1,700,50,30,5,1000,1000,1,0,0,0,0,0\n11,10,1002,1,560,40,50,5,1200,1000,4,0,0,0,0,0\n"
				+ "0,-1,1,0,1001,1,300,30,0,0,1000,0,1,0,0,0,0,0\n0,-1,2,0,1002,1,100,20,0,0,1000,0,1,0,0,0,0,0\n"
				+ "1,0,1,100";
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "_CheckBattle.json").toPath(), log.getBytes(StandardCharsets.UTF_8));
		// Robolectric's SoundPool loads no sample: the player's saved record has the sound off, as
		// the settings panel leaves it
		RuntimeEnvironment.getApplication().getSharedPreferences("dmeGame", Context.MODE_PRIVATE).edit().putString(".dmestate", "8,,,0,,,,0,0,0,0").commit();
		GameDriver.launch(server);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
		c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
		assertEquals(1, GameGlobals.g_game.m_battleCfg.m_battleType);
		// the replay plays the log: the attacker's unit (frame 1, line 0, slot 1) walks up and
		// brings the defender's boss down, and the replay ends
		GameDriver.frames(() -> battle.m_battleState == 4);
		assertEquals(1, battle.m_winSide.m_Camp);
		assertEquals(0, GameGlobals.g_game.m_battleCfg.m_DefendSide.m_Boss.m_HP);
		assertEquals("attacker", battle.m_battleGui.m_lbLeftName.m_valueS);
	}

	/** The game's clock (the wall clock since its first tick) moves on by ms, as if that time had passed. */
	static void passTime(int ms) {
		NativeTime._tickcount -= ms;
	}
}
