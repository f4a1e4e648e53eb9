package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.prinozo.mjwy.server.StandInServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example: Android creates the activity, this plays the GL host's part (surface created,
 * surface changed to the design size, a frame each tick) while the main looper runs the game's
 * updates, and it prints each scene the game reaches, from the logo (0) to the login scene (2).
 * The login server is the stand-in, pointed at by _Debug.json in the app's internal storage.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startReachesTheLoginScene() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			ActivityController<dmeGame> controller = GameDriver.launch(server);
			// The logo's hold and the image loading run on real time and threads, so the frames go on
			// until the login scene or a real-time limit.
			long limit = System.currentTimeMillis() + 60000;
			c_sGameScene scene = null;
			for (int tick = 0; System.currentTimeMillis() < limit && !(scene instanceof c_sGsLogin && scene.m_isLoaded); tick++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				dmeGame.view.onDrawFrame(null);
				if (GameGlobals.g_game != null && GameGlobals.g_game.m_gameScene != scene) {
					scene = GameGlobals.g_game.m_gameScene;
					System.out.println("scene " + GameGlobals.g_game.m_gameSceneId + " (" + scene.getClass().getSimpleName() + ") at " + (tick * 20) + " ms");
				}
			}
			assertEquals(2, GameGlobals.g_game.m_gameSceneId);
			assertTrue(scene instanceof c_sGsLogin && scene.m_isLoaded);
			controller.pause().stop().destroy();
		} finally {
			server.stop();
		}
	}
}
