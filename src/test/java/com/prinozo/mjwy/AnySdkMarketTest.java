package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The AnySDK market: sign-in and billing answers come back through the listeners dmeGame
 * registers into c_sMarketAny.
 */
@RunWith(RobolectricTestRunner.class)
public class AnySdkMarketTest {
	@Before
	public void startAtLoginScene() {
		Robolectric.buildActivity(dmeGame.class).setup();
		dmeGame.view.onSurfaceCreated(null, null);
		dmeGame.view.onSurfaceChanged(null, 1024, 684);
		for (int i = 0; i < 400 && !(GameGlobals.g_game.m_gameSceneId == 2 && GameGlobals.g_game.m_gameScene.m_isLoaded); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			dmeGame.view.onDrawFrame(null);
		}
		assertEquals(2, GameGlobals.g_game.m_gameSceneId);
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
		ANYSDK_ANDROID.payForProduct("local", "1", "60 CP", "6", "1", "1001", "p1001", "1", "0CP", "1", "1$0");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付失败", GameGlobals.g_game.m_gameScene.m__gameMessage.m_tipList.p_Get2(0).m_Text);
	}
}
