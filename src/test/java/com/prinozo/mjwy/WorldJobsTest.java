package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import com.prinozo.mjwy.server.StandInStores;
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

	/**
	 * A new player (1001) with Food 1000 and CP 100 (as the stand-in holds them) lets the faction form choose
	 * its faction: 300; its city stands at the middle of faction 300's range, 167, 100, three
	 * cells west of a land (170, 100); it goes to the world through the bottom bar.
	 */
	private c_sGsWorld world() throws Exception {
		GameDriver.start(server);
		GameDriver.createCharacter();
		StandInStores.set(server, 1001, "Food", 1000);
		StandInStores.set(server, 1001, "CP", 100);
		return world(GameDriver.city());
	}

	/** The new player in the city lets the faction form choose and goes to the world through the bottom bar. */
	private c_sGsWorld world(c_sGsCity city) throws Exception {
		GameGlobals.g_game.p_AssistJump2(0, 129, -1, -1, null);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true) != null
				&& GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true).m__init_inited);
		c_sLv2SelFactionForm form = (c_sLv2SelFactionForm) GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true);
		form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(10000), 0, 0, 0);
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
		c_sMapMenu menu = tap(world, 170, 100);
		menu.m_menuEvent.p_OnClick(menu.m_btCollect, 0, 0, 0);
		GameDriver.frames(() -> favourites().length() > 0);
		assertEquals("170,100,3001", favourites());
		c_sCollectItem item = world.m_collectListView.p_FindItem(170, 100);
		assertEquals("农田", item.m_lbCaption.m_valueS);
		assertEquals("(170,100)", item.m_lbPos.m_valueS);

		world.p_MapGotoPos(-1, -1);
		assertEquals(167, world.m_gamemap.m_focusTerrainPos.m_x);
		world.m_collectListView.m_panelEvent.p_OnClick(item.m_btBg, 0, 0, 0);
		assertEquals(170, world.m_gamemap.m_focusTerrainPos.m_x);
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
		c_sMapMenu menu = tap(world, 170, 100);
		menu.m_menuEvent.p_OnClick(menu.m_btCollect, 0, 0, 0);
		String refused = GameGlobals.g_langmgr.p_Get3("Error", "Game.SetFavLocation", "FavLocationToplimit", false);
		GameDriver.frames(() -> world.m__gameMessage.m_tipList.p_Count() > 0 && message(world).equals(refused));
		assertEquals(ten, favourites());
	}

	/** The focused army item's control button of that id. */
	private static c_sButton control(c_sArmyGroupForm form, int id) {
		c_Enumerator13 it = form.m_focusItem.m_ctrlBtnList.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_sButton b = it.p_NextObject();
			if (b.m_id == id) {
				return b;
			}
		}
		return null;
	}

	/** The army group form (2) once it shows its groups with the first one in focus. */
	private static c_sArmyGroupForm armyForm(c_sGsWorld world) throws Exception {
		GameDriver.frames(() -> world.p_GetFormByNameId(2, true) != null && world.p_GetFormByNameId(2, true).m__init_inited
				&& ((c_sArmyGroupForm) world.p_GetFormByNameId(2, true)).m_focusItem != null);
		return (c_sArmyGroupForm) world.p_GetFormByNameId(2, true);
	}

	/**
	 * The map menu's order (button) on cell x, y opens the army group form for it; its first group's
	 * march button (108) shows the march's cost and time (c_sMarchExpendBox).
	 */
	private static c_sMarchExpendBox order(c_sGsWorld world, int x, int y, c_sButton button) throws Exception {
		tap(world, x, y).m_menuEvent.p_OnClick(button, 0, 0, 0);
		c_sArmyGroupForm form = armyForm(world);
		form.m_formEvent.p_OnClick(control(form, 108), 0, 0, 0);
		return (c_sMarchExpendBox) world.m__gameMessageBox;
	}

	/** The player's own army group (the beginner's one). */
	private static c_sArmyGroup group() {
		return GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(0);
	}

	/** The bottom bar's army button: the army group form, and its focused group's control button of that id. */
	private static void control(c_sGsWorld world, int id) throws Exception {
		world.m_mapBottomBar.m_mainBtEvent.p_OnClick(world.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		c_sArmyGroupForm form = armyForm(world);
		form.m_formEvent.p_OnClick(control(form, id), 0, 0, 0);
	}

	/** A number the stand-in holds for the player: its property of that id (Property.json) as GetProperty reads it. */
	private int held(int property) throws Exception {
		return GameDriver.request(server, "GetProperty", "cid=1001&lst=" + property).getJSONArray("Properties").getInt(0);
	}

	/**
	 * B10: the map menu's occupy (113) on a land opens the army group form for it; the march
	 * button shows the march's time and food (c_sArmyGroup.p_GetMarchTime, p_GetMarchFood: 3 cells
	 * at MarchSpeedBase 15 s, 10 food a second, less the weekday events); its OK sends GoAttack:
	 * the group marches to the land with the occupy order (4) in the time the box showed, the march
	 * line to it appears on the map, and the food the box showed is spent, as the stand-in holds it.
	 */
	@Test
	public void occupyMarchesAnArmyToALand() throws Exception {
		c_sGsWorld world = world();
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		c_sMarchExpendBox box = order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		int food = ((c_sArmyGroupForm) world.p_GetFormByNameId(2, true)).m_msgBoxEvent.m_wparam;
		assertEquals((int) (450 * GameGlobals.g_gamecity.p_MarchFoodRate()), food);
		String time = box.m_lbTime.m_valueS;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		c_sArmyGroup group = group();
		GameDriver.frames(() -> group.m_state == 1);
		assertEquals(4, group.m_marchAct);
		assertEquals(170, group.m_toX);
		assertEquals(100, group.m_toY);
		assertEquals(time, GameGlobals.g_game.p_Sec2TimeString(group.m_time, false));
		assertEquals(1, world.m_gamemap.p_FindArmyMarchObj(bb_sg_gamecity.g_CPos2PosId(170, 100)).m_moveLines.p_Count());
		assertEquals(1000 - food, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food"));
		assertEquals(1000 - food, held(44));
	}

	/**
	 * B11: a marching group's speed-up (110) costs the CP its box names (SpeedUp.json's price of
	 * the seconds left, its minimum 10, at MarchSpeedUpPriceRate 50 %: 5) and ends the march at
	 * once (SpeedUpMarch): the group stands on the land, which is the player's territory now, and
	 * its march line is gone.
	 */
	@Test
	public void speedUpEndsTheMarchForItsPrice() throws Exception {
		c_sGsWorld world = world();
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		c_sMarchExpendBox box = order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		c_sArmyGroup group = group();
		GameDriver.frames(() -> group.m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		control(world, 110);
		c_sCommonMessageBox speedUp = (c_sCommonMessageBox) world.m__gameMessageBox;
		assertEquals("btSpeedup_5", speedUp.m_btOk.m_name);
		speedUp.m_formEvent.p_OnClick(speedUp.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> group.m_state == 3 && GameGlobals.g_gamecity.p_FindTerritoryByCPos(170, 100) != null);
		assertEquals(95, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(95, held(46));
		assertEquals(170, group.m_x);
		assertEquals(null, world.m_gamemap.p_FindArmyMarchObj(bb_sg_gamecity.g_CPos2PosId(170, 100)));
	}

	/**
	 * B11: a marching group's recall (109) and its box's OK send GoBack: the group turns for home
	 * (the return order, 1) where it is, home sooner than its outbound march would have arrived.
	 */
	@Test
	public void recallTurnsAMarchHome() throws Exception {
		c_sGsWorld world = world();
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		c_sMarchExpendBox box = order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		c_sArmyGroup group = group();
		GameDriver.frames(() -> group.m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		int outbound = group.m_time;
		control(world, 109);
		c_sCommonMessageBox recall = (c_sCommonMessageBox) world.m__gameMessageBox;
		recall.m_formEvent.p_OnClick(recall.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> group.m_marchAct == 1);
		assertEquals(1, group.m_state);
		assertEquals(167, group.p_GetToX());
		assertEquals(100, group.p_GetToY());
		assertTrue(group.m_time < outbound);
	}

	/** The land at x, y occupied: the occupy order marched there and sped up. */
	private static void occupy(c_sGsWorld world, int x, int y) throws Exception {
		c_sMarchExpendBox box = order(world, x, y, world.m_mapMenu.m_btOccupy);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> group().m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		control(world, 110);
		c_sCommonMessageBox speedUp = (c_sCommonMessageBox) world.m__gameMessageBox;
		speedUp.m_formEvent.p_OnClick(speedUp.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> group().m_state == 3 && GameGlobals.g_gamecity.p_FindTerritoryByCPos(x, y) != null);
	}

	/** The territory list (form 12) that the info form's territory button opens, once GetTerritories is answered. */
	private static c_sTerritoryForm territories(c_sGsWorld world, c_sInfoPlayerForm info) throws Exception {
		info.m_formEvent.p_OnClick(info.m_btTerritory, 0, 0, 0);
		GameDriver.frames(() -> world.p_GetFormByNameId(12, true) != null && world.p_GetFormByNameId(12, true).m__init_inited
				&& ((c_sTerritoryForm) world.p_GetFormByNameId(12, true)).m_tListView != null);
		return (c_sTerritoryForm) world.p_GetFormByNameId(12, true);
	}

	/**
	 * B12: an occupied land appears in the player's territory list (the top bar's head: the
	 * player's info, its territory button; GetTerritories) with its place, level and name; the
	 * map menu's give-up (105) on it and its box's OK abandon it (AbandonTerritory): the map's
	 * cell has no owner again and the player holds no territory.
	 */
	@Test
	public void occupiedLandIsListedAndAbandoned() throws Exception {
		c_sGsWorld world = world();
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		occupy(world, 170, 100);
		world.m_mapTopBar.m_mainBtEvent.p_OnClick(world.m_mapTopBar.m_imgHead, 0, 0, 0);
		GameDriver.frames(() -> world.p_GetFormByNameId(11, true) != null && world.p_GetFormByNameId(11, true).m__init_inited);
		c_sInfoPlayerForm info = (c_sInfoPlayerForm) world.p_GetFormByNameId(11, true);
		c_sTerritoryForm list = territories(world, info);
		c_sTerritoryItem row = list.m_territoryItemList.p_ObjectEnumerator().p_NextObject();
		assertEquals("170,100", row.m_posBtn.m_textImage.m_valueS);
		assertEquals("1", row.m_territoryLv.m_valueS);
		assertEquals("农田", row.m_territoryBuilding.m_valueS);
		world.p_CloseCurrentLv2Form();

		tap(world, 170, 100).m_menuEvent.p_OnClick(world.m_mapMenu.m_btGiveup, 0, 0, 0);
		c_sCommonMessageBox box = (c_sCommonMessageBox) world.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindTerritoryByCPos(170, 100) == null);
		assertEquals(0, GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(170, 100).m_OwnerId);
		assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Territory"));
	}
}
