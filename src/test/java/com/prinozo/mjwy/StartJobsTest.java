package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.anysdk.framework.java.AnySDKUser;
import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void backKeyInTheCityAsksAndItsOkEndsTheGame() throws Exception {
		GameDriver.start(server);
		GameDriver.createCharacter();
		c_sGsCity city = GameDriver.city();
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
		GameDriver.start(server);
		GameDriver.createCharacter();
		GameDriver.city();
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
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsSelServer && ((c_sGsSelServer) GameGlobals.g_game.m_gameScene).m_selectedId.length() > 0);
		// the account's character had its city at 100,100 and lost it; another city stands there now
		int cid = GameDriver.otherPlayer(server, GameGlobals.g_gamenet.m_AccountId, "fallen");
		server.startOps().loseCity(cid);
		GameDriver.otherPlayer(server, 20001, "neighbour");

		c_sGsSelServer select = (c_sGsSelServer) GameGlobals.g_game.m_gameScene;
		select.m_sceneEvent.p_OnClick(select.m_btSelServer, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsGameOver && GameGlobals.g_game.m_gameScene.m_isLoaded);
		assertEquals(9, GameGlobals.g_game.m_gameSceneId);
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;

		// its button asks for a new place (RebuildCity) and the player enters the city there
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.city();
		assertEquals(cid, GameGlobals.g_gamenet.m_CharacterId);
		assertEquals(101, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"));
		assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"));
	}

	/** The game's clock (the wall clock since its first tick) moves on by ms, as if that time had passed. */
	static void passTime(int ms) {
		NativeTime._tickcount -= ms;
	}
}
