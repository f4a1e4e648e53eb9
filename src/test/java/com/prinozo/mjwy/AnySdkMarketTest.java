package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.prinozo.mjwy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The AnySDK market: sign-in and billing answers come back through the listeners dmeGame
 * registers into c_sMarketAny.
 */
@RunWith(RobolectricTestRunner.class)
public class AnySdkMarketTest {
	StandInServer server;

	@Before
	public void startAtLoginScene() throws Exception {
		server = GameDriver.server();
		GameDriver.start(server);
		assertEquals(2, GameGlobals.g_game.m_gameSceneId);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void enterGameSignsInWithAccountAndToken() {
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10001, GameGlobals.g_gamenet.m_AccountId);
		assertEquals("rnd-10001", GameGlobals.g_gamenet.m_Token);
		assertEquals(4, GameGlobals.g_game.m_gameSceneId);
	}

	@Test
	public void payRequestEndsUnpaid() {
		// The payment request goes straight to the SDK bridge rather than through a market button.
		ANYSDK_ANDROID.payForProduct("local", "1", "60 CP", "6", "1", "1001", "p1001", "1", "0CP", "1", "1$0");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付失败", GameGlobals.g_game.m_gameScene.m__gameMessage.m_tipList.p_Get2(0).m_Text);
	}
}
