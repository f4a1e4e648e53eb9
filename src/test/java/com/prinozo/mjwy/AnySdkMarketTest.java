package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.prinozo.mjwy.server.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The AnySDK market: sign-in and billing answers come back through the listeners dmeGame
 * registers into c_sMarketAny.
 */
@RunWith(RobolectricTestRunner.class)
public class AnySdkMarketTest {
	StandInServer server;

	@Before
	public void startAtLoginScene() throws Exception {
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "_Debug.json"))) {
			out.write(("{\"Debug\":{\"login_url\":\"" + server.loginUrl() + "\",\"f\":\"0\",\"ver\":17}}").getBytes(StandardCharsets.UTF_8));
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildActivity(dmeGame.class).setup();
		dmeGame.view.onSurfaceCreated(null, null);
		dmeGame.view.onSurfaceChanged(null, 960, 640);
		for (int tick = 0; tick < 3000 && !(GameGlobals.g_game.m_gameSceneId == 2 && GameGlobals.g_game.m_gameScene.m_isLoaded); tick++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			dmeGame.view.onDrawFrame(null);
			// the logo holds for a second of NativeTime, which is the wall clock
			Thread.sleep(1);
		}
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
		ANYSDK_ANDROID.payForProduct("local", "1", "60 CP", "6", "1", "1001", "p1001", "1", "0CP", "1", "1$0");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付失败", GameGlobals.g_game.m_gameScene.m__gameMessage.m_tipList.p_Get2(0).m_Text);
	}
}
