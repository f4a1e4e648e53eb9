package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.prinozo.mjwy.server.StandInServer;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The login flow past the login scene, as a player takes it against the stand-in servers: enter
 * game, the server list (GetServers), the server's OK button (gate Login), a new character
 * (GetName, CreateCharacter), the base property requests, the loading scene, the city (scene 6)
 * with its first requests answered, the choice of a faction there (SelectFaction), and the world
 * map (scene 7) entered through the bottom bar, with the player's own city drawn at its X/Y (GetMap).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
	void frames(BooleanSupplier until) throws Exception {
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

	@Test
	public void newPlayerCreatesACharacterChoosesAFactionAndEntersTheWorld() throws Exception {
		StandInServer server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
		try {
			try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "_Debug.json"))) {
				out.write(("{\"Debug\":{\"login_url\":\"" + server.loginUrl() + "\",\"f\":\"0\",\"ver\":17}}").getBytes(StandardCharsets.UTF_8));
			}
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			Robolectric.buildActivity(dmeGame.class).setup();
			dmeGame.view.onSurfaceCreated(null, null);
			dmeGame.view.onSurfaceChanged(null, 960, 640);
			frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsLogin && GameGlobals.g_game.m_gameScene.m_isLoaded);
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
			assertEquals(6, ((c_sLoadingScene) GameGlobals.g_game.m_gameScene).m_nextSceneId);
			assertEquals(1001, GameGlobals.g_gamenet.m_CharacterId);
			assertEquals(name, GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"));
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId"));

			// the city loads, asks for the player's state and settles once both task lists are in
			frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsCity && GameGlobals.g_game.m_gameScene.m_isLoaded
					&& ((c_sGsCity) GameGlobals.g_game.m_gameScene).m_citySceneState == 5);
			assertEquals(6, GameGlobals.g_game.m_gameSceneId);
			assertTrue(GameGlobals.g_gamecity.m_TaskMgr.m_PrimaryTaskInited && GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskInited);

			// the faction form (129) as the assist jump opens it: the second faction, its button, OK
			GameGlobals.g_game.p_AssistJump2(0, 129, -1, -1, null);
			frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true) != null
					&& GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true).m__init_inited);
			c_sLv2SelFactionForm form = (c_sLv2SelFactionForm) GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true);
			form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(11000), 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_btSelFaction, 0, 0, 0);
			c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
			box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
			frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true) == null);
			assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId"));
			assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"));

			// the bottom bar's world button: the world (scene 7) loads at the player's X/Y and asks
			// for the blocks around it (GetMap); the player's own city comes back and is drawn there
			c_sGsMapBottomBar bar = ((c_sGsCity) GameGlobals.g_game.m_gameScene).m_mapBottomBar;
			bar.m_mainBtEvent.p_OnClick(bar.m_btWorld, 0, 0, 0);
			frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsWorld && GameGlobals.g_game.m_gameScene.m_isLoaded
					&& GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(100, 100) != null);
			assertEquals(7, GameGlobals.g_game.m_gameSceneId);
			assertEquals(1001, GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(100, 100).m_OwnerId);
			assertTrue(((c_sGsWorld) GameGlobals.g_game.m_gameScene).m_gamemap.p_CacheFind(3, 100, 100) != null);
		} finally {
			server.stop();
		}
	}
}
