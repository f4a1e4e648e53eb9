package com.prinozo.mjwy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.prinozo.mjwy.server.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the game under Robolectric as a player does: frames on the wall clock, the start and the way to the city. */
class GameDriver {
	static void frames(BooleanSupplier until) throws Exception {
		// replies come on worker threads and the game's clock is the wall clock, so frames run
		// on real time up to a limit
		long limit = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < limit && !until.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			dmeGame.view.onDrawFrame(null);
			Thread.sleep(1);
		}
		assertTrue(until.getAsBoolean());
	}

	/** Starts the game pointed at the server: the activity, then the GL host's surface. */
	static ActivityController<dmeGame> launch(StandInServer server) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "_Debug.json"))) {
			out.write(("{\"Debug\":{\"login_url\":\"" + server.loginUrl() + "\",\"f\":\"0\",\"ver\":17}}").getBytes(StandardCharsets.UTF_8));
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<dmeGame> controller = Robolectric.buildActivity(dmeGame.class).setup();
		dmeGame.view.onSurfaceCreated(null, null);
		dmeGame.view.onSurfaceChanged(null, 960, 640);
		return controller;
	}

	/** Starts the game pointed at the server and waits for the login scene. */
	static void start(StandInServer server) throws Exception {
		launch(server);
		frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsLogin && GameGlobals.g_game.m_gameScene.m_isLoaded);
	}

	/** Enter game, the first server, a new character with a random name; returns at the loading scene with that name. */
	static String createCharacter() throws Exception {
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);

		frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsSelServer && ((c_sGsSelServer) GameGlobals.g_game.m_gameScene).m_selectedId.length() > 0);
		c_sGsSelServer select = (c_sGsSelServer) GameGlobals.g_game.m_gameScene;
		select.m_sceneEvent.p_OnClick(select.m_btSelServer, 0, 0, 0);

		frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCreateChar && GameGlobals.g_game.m_gameScene.m_isLoaded);
		c_sGsCreateChar create = (c_sGsCreateChar) GameGlobals.g_game.m_gameScene;
		create.m_sceneEvent.p_OnClick(create.m_randName, 0, 0, 0);
		frames(() -> create.m_editName.p_GetValue().length() > 0);
		String name = create.m_editName.p_GetValue();
		create.m_sceneEvent.p_OnClick(create.m_btCreateChar, 0, 0, 0);

		frames(() -> GameGlobals.g_game.m_gameSceneId == 98);
		return name;
	}

	/** Waits for the city to load, ask for the player's state and settle once both task lists are in. */
	static c_sGsCity city() throws Exception {
		frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
				&& ((c_sGsCity) GameGlobals.g_game.m_gameScene).m_citySceneState == 5);
		return (c_sGsCity) GameGlobals.g_game.m_gameScene;
	}

	/** A request to the game server as another player's client sends it: the op and its parameters; returns the reply. */
	static JSONObject request(StandInServer server, String op, String params) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/G/" + op + "?seq=1&" + params).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** A second player, as its client makes it: the account's character with that name and a faction; returns its id. */
	static int otherPlayer(StandInServer server, int account, String name) throws Exception {
		int cid = request(server, "CreateCharacter", "aId=" + account + "&name=" + name + "&sex=0").getInt("CharacterId");
		request(server, "SelectFaction", "cid=" + cid + "&fId=0");
		return cid;
	}
}
