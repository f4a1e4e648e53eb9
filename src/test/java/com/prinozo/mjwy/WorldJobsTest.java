package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldJobsTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A new player of faction 100 (the faction form's second faction) goes to the world through the bottom bar. */
	private c_sGsWorld world() throws Exception {
		GameDriver.start(server);
		GameDriver.createCharacter();
		return world(GameDriver.city());
	}

	/** The new player in the city chooses faction 100 and goes to the world through the bottom bar. */
	private c_sGsWorld world(c_sGsCity city) throws Exception {
		GameGlobals.g_game.p_AssistJump2(0, 129, -1, -1, null);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true) != null
				&& GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true).m__init_inited);
		c_sLv2SelFactionForm form = (c_sLv2SelFactionForm) GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true);
		form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(11000), 0, 0, 0);
		form.m_formEvent.p_OnClick(form.m_btSelFaction, 0, 0, 0);
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId") != 0);
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btWorld, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsWorld && GameGlobals.g_game.m_gameScene.m_isLoaded);
		return (c_sGsWorld) GameGlobals.g_game.m_gameScene;
	}

	/** A tap on the middle of cell x, y of the world map, and the map menu that pops for it. */
	private static c_sMapMenu tap(c_sGsWorld world, int x, int y) throws Exception {
		c_sWorldMap map = world.m_gamemap;
		c_sPoint at = map.p_Isometric2MapPos(x, y);
		map.m_layerevent.p_OnClick(map.m_rtCtrl, map.p_MapX2DeviceScreenX(at.m_x), map.p_MapY2DeviceScreenY(at.m_y), 1);
		GameDriver.frames(() -> world.m_mapMenu.m_isShowing);
		return world.m_mapMenu;
	}

	/** Another player as its client makes it: the account's character with a city of that faction; returns its id. */
	private int player(int account, int faction) throws Exception {
		int cid = GameDriver.request(server, "CreateCharacter", "aId=" + account + "&name=p" + account + "&sex=0").getInt("CharacterId");
		GameDriver.request(server, "SelectFaction", "cid=" + cid + "&fId=" + faction);
		return cid;
	}

	/** The player's favourites as the stand-in holds them: its FavLocation property. */
	private String favourites() {
		try {
			return GameDriver.request(server, "GetProperty", "cid=1001&lst=69").getJSONArray("Properties").getString(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The message the scene shows now. */
	private static String message(c_sGameScene scene) {
		return ((c_sMsgTipBase) scene.m__gameMessage.m_tipList.p_Get2(0)).m_Text;
	}

	/**
	 * B8: the world's map button opens the overview (form 20) from worldMap.json; a tap on the
	 * place of faction 200 moves the world there and asks for its blocks (GetMap): the city of
	 * faction 200's first player, at the middle of its range, comes back and stands there.
	 */
	@Test
	public void overviewMapJumpsToAPlaceAndLoadsItsBlocks() throws Exception {
		c_sGsWorld world = world();
		int other = player(20002, 200);
		world.m_sceneEvent.p_OnClick(world.m_btMap, 0, 0, 0);
		GameDriver.frames(() -> world.p_GetFormByNameId(20, true) != null && world.p_GetFormByNameId(20, true).m__init_inited);
		c_sLv2WorldMapForm form = (c_sLv2WorldMapForm) world.p_GetFormByNameId(20, true);
		c_sObject place = form.p_FindObjByXY(33, 100);
		assertEquals("place_33_100", place.m_name);
		form.m_scene_event.p_OnFocus(place);
		form.m_scene_event.p_OnLostFocus(place);
		assertEquals(33, world.m_gamemap.m_focusTerrainPos.m_x);
		assertEquals(100, world.m_gamemap.m_focusTerrainPos.m_y);
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(33, 100) != null);
		assertEquals(other, GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(33, 100).m_OwnerId);
		assertEquals(null, world.p_GetFormByNameId(20, true));
	}

	/**
	 * B9: the map menu's collect (106) on a land saves it (SetFavLocation: x, y and its building
	 * id, read back as the FavLocation property); the favourite list shows its name and place, and
	 * its row moves the world back to it.
	 */
	@Test
	public void collectSavesAFavouriteThatTheListShowsAndJumpsTo() throws Exception {
		c_sGsWorld world = world();
		c_sMapMenu menu = tap(world, 103, 100);
		menu.m_menuEvent.p_OnClick(menu.m_btCollect, 0, 0, 0);
		GameDriver.frames(() -> favourites().length() > 0);
		assertEquals("103,100,3001", favourites());
		c_sCollectItem item = world.m_collectListView.p_FindItem(103, 100);
		assertEquals("农田", item.m_lbCaption.m_valueS);
		assertEquals("(103,100)", item.m_lbPos.m_valueS);

		world.p_MapGotoPos(-1, -1);
		assertEquals(100, world.m_gamemap.m_focusTerrainPos.m_x);
		world.m_collectListView.m_panelEvent.p_OnClick(item.m_btBg, 0, 0, 0);
		assertEquals(103, world.m_gamemap.m_focusTerrainPos.m_x);
		assertEquals(100, world.m_gamemap.m_focusTerrainPos.m_y);
	}

	/**
	 * Favourites stop at Global's FavLocationToplimit (10): with ten saved (as the player's client
	 * saved them before), the list shows them, and the stand-in refuses an eleventh with the
	 * error that SetFavLocation's reply shows; it keeps the ten.
	 */
	@Test
	public void favouritesStopAtTheirLimit() throws Exception {
		GameDriver.start(server);
		GameDriver.createCharacter();
		String ten = "";
		for (int i = 1; i <= 10; i++) {
			ten += (i > 1 ? "," : "") + i + ",1,3001";
		}
		GameDriver.request(server, "SetFavLocation", "cid=1001&lst=" + ten);
		c_sGsWorld world = world(GameDriver.city());
		GameDriver.frames(() -> world.m_collectListView.m_itemlist.p_Count() == 10);
		c_sMapMenu menu = tap(world, 103, 100);
		menu.m_menuEvent.p_OnClick(menu.m_btCollect, 0, 0, 0);
		String refused = GameGlobals.g_langmgr.p_Get3("Error", "Game.SetFavLocation", "FavLocationToplimit", false);
		GameDriver.frames(() -> world.m__gameMessage.m_tipList.p_Count() > 0 && message(world).equals(refused));
		assertEquals(ten, favourites());
	}
}
