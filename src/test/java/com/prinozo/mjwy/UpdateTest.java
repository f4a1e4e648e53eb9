package com.prinozo.mjwy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.prinozo.mjwy.server.StandInServer;
import com.prinozo.mjwy.server.StartOps;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live update as a player meets it: the client's own file list (in internal storage, read
 * before the asset) names the stand-in login server as its net path, so the login scene's enter
 * button first fetches the server's list and compares it; changed data files are downloaded in the
 * update scene (10), a newer app is downloaded and handed to the installer, or its link opened.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	StandInServer server;
	Path folder;

	@Before
	public void startServer() throws Exception {
		server = GameDriver.server();
		folder = tmp.newFolder("update").toPath();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void changedDataFileIsDownloadedAndReadAtTheNextStart() throws Exception {
		byte[] global = asset("Global.json");
		byte[] lang = asset("lang_zhCN.json");
		byte[] newLang = new String(lang, StandardCharsets.UTF_8).replace("\"开始游戏\"", "\"进入游戏\"").getBytes(StandardCharsets.UTF_8);
		Files.write(folder.resolve("Global.json"), global);
		Files.write(folder.resolve("lang_zhCN.json"), newLang);
		server.startOps().liveUpdate(folder, 23, 0, "");
		clientList(entry("Global.json", global) + "," + entry("lang_zhCN.json", lang));

		c_sCommonMessageBox box = enter();
		// the download's size in MB to two places, 0.01 at least
		String mb = String.format(Locale.ROOT, "%.2f", Math.max(0.01, newLang.length / 1048576.0));
		assertEquals("发现新资源（" + mb + " MB），是否更新？", box.m_lbText.m_valueS);
		assertEquals(newLang.length, GameGlobals.g_filemgr.m_UpdateTotalSize);

		// OK: the update scene downloads the one changed file, writes the new list and starts again
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameSceneId == 10);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsLogin && GameGlobals.g_game.m_gameScene.m_isLoaded);
		assertArrayEquals(newLang, Files.readAllBytes(internal("lang_zhCN.json").toPath()));
		assertFalse(internal("Global.json").exists());
		assertTrue(new String(Files.readAllBytes(internal("_filelist.json").toPath()), StandardCharsets.UTF_8).contains(entry("lang_zhCN.json", newLang)));
		assertEquals("进入游戏", GameGlobals.g_langmgr.p_Get3("UI", "Common", "StartGame", false));
	}

	@Test
	public void fileChangedAfterItsListShowsTheSizeError() throws Exception {
		byte[] lang = asset("lang_zhCN.json");
		Files.write(folder.resolve("lang_zhCN.json"), "{}".getBytes(StandardCharsets.UTF_8));
		server.startOps().liveUpdate(folder, 23, 0, "");
		clientList(entry("lang_zhCN.json", lang));
		c_sCommonMessageBox box = enter();

		// the server's file changes after the game has its list: the download is not the size listed
		Files.write(folder.resolve("lang_zhCN.json"), "{ }".getBytes(StandardCharsets.UTF_8));
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameSceneId == 10 && GameGlobals.g_game.m_gameScene.m__gameMessageBox != null);
		c_sCommonMessageBox error = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		assertEquals("文件大小不符。", error.m_lbText.m_valueS);
		assertFalse(internal("lang_zhCN.json").exists());
	}

	@Test
	public void newerAppIsDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "a newer app".getBytes(StandardCharsets.UTF_8);
		Files.write(folder.resolve("mj_new.apk"), apk);
		server.startOps().liveUpdate(folder, 24, 1, "mj_new.apk");
		clientList("");
		c_sCommonMessageBox box = enter();
		assertEquals("新版本已下载，是否安装？", box.m_lbText.m_valueS);

		// OK: the update scene downloads it as mj_inst.apk, starts the installer and the game ends
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> dmeGame.activity.isFinishing());
		Intent install = shadowOf(dmeGame.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("mj_inst.apk", new File(install.getData().getPath()).getName());
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
		assertFalse(internal("_filelist.json").exists());
	}

	@Test
	public void newerAppLinkIsOpened() throws Exception {
		String link = "http://127.0.0.1:" + server.port() + "/mj.html";
		server.startOps().liveUpdate(folder, 24, 0, link);
		clientList("");
		c_sCommonMessageBox box = enter();
		assertEquals("发现新版本，是否前往下载？", box.m_lbText.m_valueS);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		Intent open = shadowOf(dmeGame.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(link, open.getDataString());
	}

	@Test
	public void appLinkThatIsNotHttpIsShownAsItIs() throws Exception {
		String link = "https://127.0.0.1:" + server.port() + "/mj.html";
		server.startOps().liveUpdate(folder, 24, 0, link);
		clientList("");
		c_sCommonMessageBox box = enter();
		assertEquals(link, box.m_lbText.m_valueS);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		assertEquals(null, shadowOf(dmeGame.activity).getNextStartedActivity());
		assertEquals(2, GameGlobals.g_game.m_gameSceneId);
	}

	/** Starts the game and presses the login scene's enter button; returns the box the server's list leads to. */
	c_sCommonMessageBox enter() throws Exception {
		GameDriver.start(server);
		c_sMarket market = GameGlobals.g_game.m_market;
		market.p_OnClick(market.m_btEnterGame, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.m__gameMessageBox != null);
		return (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
	}

	/** The client's own list in internal storage: app version 23, the server as net path, its files. */
	void clientList(String files) throws Exception {
		Files.write(internal("_filelist.json").toPath(),
				("@flst,1,23,1,\n\nhttp://127.0.0.1:" + server.port() + "/S/\n" + files + "\n").getBytes(StandardCharsets.UTF_8));
	}

	static String entry(String name, byte[] data) {
		return name + "," + data.length + "," + StartOps.check(data);
	}

	static byte[] asset(String name) throws Exception {
		return Files.readAllBytes(Paths.get("src/main/assets/dmeproject", name));
	}

	static File internal(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}
}
