package com.prinozo.mjwy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import com.anysdk.framework.java.AnySDKUser;
import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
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

	/** The stand-in game server on the game's tables, for a client of version 17. */
	static StandInServer server() throws Exception {
		return new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
	}

	/** Starts the game pointed at the server: its _Debug.json names the server's login URL, then {@link #launch()}. */
	static ActivityController<dmeGame> launch(StandInServer server) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "_Debug.json"))) {
			out.write(("{\"Debug\":{\"login_url\":\"" + server.loginUrl() + "\",\"f\":\"0\",\"ver\":17}}").getBytes(StandardCharsets.UTF_8));
		}
		return launch();
	}

	/** Starts the game as the device does, with the _Debug.json it finds (none: its own login URL): the activity, then the GL host's surface. */
	static ActivityController<dmeGame> launch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// each start is a new process, whose SDK has no one signed in yet; the test classes share
		// the stand-in's singleton, which a signed-in city test leaves signed in
		Field user = AnySDKUser.class.getDeclaredField("instance");
		user.setAccessible(true);
		user.set(null, null);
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
		c_sGsSelServer select = serverList();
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

	/** From the login scene, the enter button; returns the server list once it has chosen a server. */
	static c_sGsSelServer serverList() throws Exception {
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsSelServer && ((c_sGsSelServer) GameGlobals.g_game.m_gameScene).m_selectedId.length() > 0);
		return (c_sGsSelServer) GameGlobals.g_game.m_gameScene;
	}

	/** What a test gives a returning player's character (its id) at the stand-in before the game reads it. */
	interface Setup {
		void give(int cid) throws Exception;
	}

	/** A new player: the game started against the server, a new character made (createCharacter), its city entered with the sound off; returns the city. */
	static c_sGsCity newPlayer(StandInServer server) throws Exception {
		start(server);
		createCharacter();
		return soundOff(city());
	}

	/** A returning player: the game started against the server, then {@link #enterWith}; returns the city. */
	static c_sGsCity returningPlayer(StandInServer server, Setup setup) throws Exception {
		start(server);
		return enterWith(server, setup);
	}

	/** The guide chain's last state (GuideTask.json's last row done): no guide runs past it. */
	static final int PAST_GUIDES = 780;

	/**
	 * From the login scene, a returning player whose character already holds what the test gives
	 * it: at the server list the account's character (sex 1) is made by the client's own request,
	 * past the guide chain as a player who has finished the tutorial is, and handed to setup, then
	 * the server's OK enters it; returns the city, with the sound off.
	 */
	static c_sGsCity enterWith(StandInServer server, Setup setup) throws Exception {
		c_sGsSelServer select = serverList();
		int cid = request(server, "CreateCharacter", "aId=" + GameGlobals.g_gamenet.m_AccountId + "&name=p1&sex=1").getInt("CharacterId");
		Holdings.property(server, cid, "GuideTaskState", PAST_GUIDES);
		setup.give(cid);
		select.m_sceneEvent.p_OnClick(select.m_btSelServer, 0, 0, 0);
		return soundOff(city());
	}

	/** Robolectric's SoundPool loads no sample, so the player has the sound off as the settings panel turns it off. */
	private static c_sGsCity soundOff(c_sGsCity city) {
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		return city;
	}

	/** Waits for the city to load, ask for the player's state and settle once both task lists are in. */
	static c_sGsCity city() throws Exception {
		frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
				&& ((c_sGsCity) GameGlobals.g_game.m_gameScene).m_citySceneState == 5);
		return (c_sGsCity) GameGlobals.g_game.m_gameScene;
	}

	/** A tap on the middle of the building at a cell of the city map; waits for the menu it opens. */
	static void tap(c_sGsCity city, c_sPoint cell) throws Exception {
		c_sCityMap map = city.m_gamemap;
		c_sMapNodeObj node = map.p_CacheFind(3, cell.m_x, cell.m_y);
		map.m_layerevent.p_OnClick(map.m_rtCtrl, map.p_MapX2DeviceScreenX((int) (node.m_hotArea.p_x() + node.m_hotArea.p_width() / 2)),
				map.p_MapY2DeviceScreenY((int) (node.m_hotArea.p_y() + node.m_hotArea.p_height() / 2)), 1);
		frames(() -> city.m_mapMenu.m_isShowing);
	}

	/** A finger's tap at a point of the screen (the view's pixels), as the device hands it to the game's view: down, a few frames, up; then frames past the game's double-click time. */
	static void tap(int x, int y) throws Exception {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			dmeGame.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
			long until = System.currentTimeMillis() + (action == MotionEvent.ACTION_UP ? 350 : 100);
			frames(() -> System.currentTimeMillis() > until);
		}
	}

	/** A tap at the middle of a rectangle on the screen (an object's bound, in the view's pixels). */
	static void tap(c_Rectangle bound) throws Exception {
		tap((int) (bound.p_x() + bound.p_width() / 2), (int) (bound.p_y() + bound.p_height() / 2));
	}

	/** A tap at a point of the game's display (its design units), at the screen's pixel that shows it. */
	static void tapDisplay(int x, int y) throws Exception {
		c_sDisplay display = bb_display.g_Display;
		tap((int) (x * display.m_xScale) + display.m_realOffsetX, (int) (y * display.m_yScale) + display.m_realOffsetY);
	}

	/** The message the scene shows last, "" when none. */
	static String shownMessage() {
		c_List5 tips = GameGlobals.g_game.m_gameScene.m__gameMessage.m_tipList;
		return tips.p_Count() == 0 ? "" : tips.p_Get2(tips.p_Count() - 1).m_Text;
	}

	/** The open form of that name id once it is laid out and shown, null before. */
	@SuppressWarnings("unchecked")
	static <T extends c_sLv2BaseForm> T form(int nameId) {
		c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(nameId, true);
		return form != null && form.m__showState == 2 ? (T) form : null;
	}

	/** Waits until the form of that name id stands laid out and shown; returns it. */
	static <T extends c_sLv2BaseForm> T awaitForm(int nameId) throws Exception {
		frames(() -> form(nameId) != null);
		return form(nameId);
	}

	/** The packet of that op the game has sent and still waits on for its reply (the last such), null if none. */
	static c_sPktObj pending(String op) {
		c_sPktObj found = null;
		for (c_ValueEnumerator24 it = GameGlobals.g_gamenet.m_pktList.p_Values().p_ObjectEnumerator(); it.p_HasNext();) {
			c_sPktObj pkt = it.p_NextObject();
			if (pkt.m_Op.equals(op)) {
				found = pkt;
			}
		}
		return found;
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

	/** That character's client sets its first army group as its arena group (PvpChangeArmyGroup). */
	static void joinArena(StandInServer server, int cid) throws Exception {
		int group = request(server, "GetArmyGroups", "cid=" + cid).getJSONArray("ArmyGroups").getJSONArray(0).getInt(0);
		request(server, "PvpChangeArmyGroup", "cid=" + cid + "&aid=" + group);
	}
}
