package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world jobs as a new player takes them in the world scene (7) against the
 * stand-in servers: the overview map, favourites, march orders, recall and speed-up,
 * territories and the army groups at the player's cells; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldJobsTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * A new player (1001) with Food 1000 and CP 100 (as the stand-in holds them) lets the faction
	 * form choose its faction (with RandomFactionAward's CP): 300; its city stands at the middle of faction 300's range, 167,
	 * 100, three cells west of a land (170, 100); it goes to the world through the bottom bar.
	 */
	private c_sGsWorld world() throws Exception {
		return world(citizen(1000));
	}

	/** The player with that much Food (and CP 100) in the city, once the faction form chose its faction. */
	private c_sGsCity citizen(int food) throws Exception {
		GameDriver.start(server);
		c_sGsCity city = GameDriver.enterWith(server, id -> {
			Holdings.property(server, id, "Food", food);
			Holdings.property(server, id, "CP", 100);
		});
		GameGlobals.g_game.p_AssistJump2(0, 129, -1, -1, null);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true) != null
				&& GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true).m__init_inited);
		c_sLv2SelFactionForm form = (c_sLv2SelFactionForm) GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129, true);
		form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(10000), 0, 0, 0);
		form.m_formEvent.p_OnClick(form.m_btSelFaction, 0, 0, 0);
		ok();
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId") != 0);
		return city;
	}

	/** The city's bottom bar's world button; returns the world once loaded, with the sound off (its menus play sounds). */
	private static c_sGsWorld world(c_sGsCity city) throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btWorld, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsWorld && GameGlobals.g_game.m_gameScene.m_isLoaded);
		// Robolectric's SoundPool loads no sample: the player has the sound off, as the settings panel turns it off
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		return (c_sGsWorld) GameGlobals.g_game.m_gameScene;
	}

	/** The OK button of the message box the scene shows. */
	private static void ok() {
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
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
		return scene.m__gameMessage.m_tipList.p_Get2(0).m_Text;
	}

	/**
	 * The world's map button opens the overview (form 20) from worldMap.json; a tap on the
	 * place of faction 200 moves the world there and asks for its blocks (GetMap): the city of
	 * faction 200's first player, at the middle of its range, comes back and stands there, and the
	 * guild that player founded with it.
	 */
	@Test
	public void overviewMapJumpsToAPlaceAndLoadsItsBlocks() throws Exception {
		c_sGsWorld world = world();
		int other = player(20002, 200);
		int guild = GameDriver.request(server, "CreateGuild", "cid=" + other + "&n=Oak&f=O&c=1").getInt("GuildId");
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
		assertEquals("Oak", GameGlobals.g_gamecity.p_FindGuild(guild).m_Name);
		assertEquals(null, world.p_GetFormByNameId(20, true));
	}

	/**
	 * The map menu's collect (106) on a land saves it (SetFavLocation: x, y and its building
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
		c_sGsCity city = citizen(1000);
		String ten = "";
		for (int i = 1; i <= 10; i++) {
			ten += (i > 1 ? "," : "") + i + ",1,3001";
		}
		GameDriver.request(server, "SetFavLocation", "cid=1001&lst=" + ten);
		c_sGsWorld world = world(city);
		GameDriver.frames(() -> world.m_collectListView.m_itemlist.p_Count() == 10);
		c_sMapMenu menu = tap(world, 170, 100);
		menu.m_menuEvent.p_OnClick(menu.m_btCollect, 0, 0, 0);
		String refused = GameGlobals.g_langmgr.p_Get3("Error", "Game.SetFavLocation", "FavLocationToplimit", false);
		GameDriver.frames(() -> world.m__gameMessage.m_tipList.p_Count() > 0 && message(world).equals(refused));
		assertEquals(ten, favourites());
	}

	/**
	 * A land collected after another player's city is saved under its building id, as any land
	 * is: the city's owner name that labels the city stays with the city.
	 */
	@Test
	public void aLandCollectedAfterACityKeepsItsOwnName() throws Exception {
		c_sGsCity city = citizen(1000);
		player(20002, 300);
		c_sGsWorld world = world(city);
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(166, 99) != null);
		tap(world, 166, 99).m_menuEvent.p_OnClick(world.m_mapMenu.m_btCollect, 0, 0, 0);
		// each collect saves the whole list: the second waits for the first, or the two saves race
		GameDriver.frames(() -> favourites().contains("166,99"));
		tap(world, 170, 100).m_menuEvent.p_OnClick(world.m_mapMenu.m_btCollect, 0, 0, 0);
		GameDriver.frames(() -> favourites().contains("170,100"));
		assertEquals("166,99,p20002,170,100,3001", favourites());
		assertEquals("农田", world.m_collectListView.p_FindItem(170, 100).m_lbCaption.m_valueS);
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

	/** The group's speed-up (110) and its box's OK; once done, the player closes the army group form. */
	private static void speedUp(c_sGsWorld world, BooleanSupplier done) throws Exception {
		control(world, 110);
		ok();
		GameDriver.frames(done);
		world.p_CloseCurrentLv2Form();
	}

	/** A number the stand-in holds for the player: its property of that id (Property.json) as GetProperty reads it. */
	private int held(int property) throws Exception {
		return GameDriver.request(server, "GetProperty", "cid=1001&lst=" + property).getJSONArray("Properties").getInt(0);
	}

	/**
	 * The map menu's occupy (113) on a land opens the army group form for it; the march
	 * button shows the march's time and food (c_sArmyGroup.p_GetMarchTime, p_GetMarchFood: 3 cells
	 * at MarchSpeedBase 15 s, 10 food a second, less the weekday events); its OK sends GoAttack:
	 * the group marches to the land with the occupy order (4) in the time the box showed, the march
	 * line to it appears on the map, and the food the box showed is spent, as the stand-in holds it.
	 */
	@Test
	public void occupyMarchesAnArmyToALand() throws Exception {
		c_sGsWorld world = world();
		c_sMarchExpendBox box = order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		int food = ((c_sArmyGroupForm) world.p_GetFormByNameId(2, true)).m_msgBoxEvent.m_wparam;
		assertEquals((int) (450 * GameGlobals.g_gamecity.p_MarchFoodRate()), food);
		String time = box.m_lbTime.m_valueS;
		ok();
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
	 * A marching group's speed-up (110) costs the CP its box names (SpeedUp.json's price of
	 * the seconds left, under a minute its minimum 10, at MarchSpeedUpPriceRate 50 %: 5) and ends the march at
	 * once (SpeedUpMarch): the group stands on the land, which is the player's territory now, and
	 * its march line is gone.
	 */
	@Test
	public void speedUpEndsTheMarchForItsPrice() throws Exception {
		c_sGsWorld world = world();
		order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		ok();
		c_sArmyGroup group = group();
		GameDriver.frames(() -> group.m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		int cp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
		control(world, 110);
		assertEquals("btSpeedup_5", ((c_sCommonMessageBox) world.m__gameMessageBox).m_btOk.m_name);
		ok();
		GameDriver.frames(() -> group.m_state == 3 && GameGlobals.g_gamecity.p_FindTerritoryByCPos(170, 100) != null);
		assertEquals(cp - 5, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(cp - 5, held(46));
		assertEquals(170, group.m_x);
		assertEquals(null, world.m_gamemap.p_FindArmyMarchObj(bb_sg_gamecity.g_CPos2PosId(170, 100)));
	}

	/**
	 * A marching group's recall (109) and its box's OK send GoBack: the group turns for home
	 * (the return order, 1) where it is, home sooner than its outbound march would have arrived.
	 */
	@Test
	public void recallTurnsAMarchHome() throws Exception {
		c_sGsWorld world = world();
		order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		ok();
		c_sArmyGroup group = group();
		GameDriver.frames(() -> group.m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		int outbound = group.m_time;
		control(world, 109);
		ok();
		GameDriver.frames(() -> group.m_marchAct == 1);
		assertEquals(1, group.m_state);
		assertEquals(167, group.p_GetToX());
		assertEquals(100, group.p_GetToY());
		assertTrue(group.m_time < outbound);
	}

	/** The land at x, y occupied: the occupy order marched there and sped up. */
	private static void occupy(c_sGsWorld world, int x, int y) throws Exception {
		order(world, x, y, world.m_mapMenu.m_btOccupy);
		ok();
		GameDriver.frames(() -> group().m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		speedUp(world, () -> group().m_state == 3 && GameGlobals.g_gamecity.p_FindTerritoryByCPos(x, y) != null);
	}

	/**
	 * A land held in the city's row (170, 100; the city stands at 167, 100) counts for a condition
	 * on the territories' level (Function AnyTerritoryLevel): one at level 1.
	 */
	@Test
	public void aLandInTheCitysRowCountsForTheTerritoryLevel() throws Exception {
		c_sGsWorld world = world();
		occupy(world, 170, 100);
		assertEquals(1, GameGlobals.g_gamecity.m_conditionParser.m_Functions.p_GetIntValue2("AnyTerritoryLevel", 1));
	}

	/** The territory list (form 12) that the info form's territory button opens, once GetTerritories is answered. */
	private static c_sTerritoryForm territories(c_sGsWorld world, c_sInfoPlayerForm info) throws Exception {
		info.m_formEvent.p_OnClick(info.m_btTerritory, 0, 0, 0);
		GameDriver.frames(() -> world.p_GetFormByNameId(12, true) != null && world.p_GetFormByNameId(12, true).m__init_inited
				&& ((c_sTerritoryForm) world.p_GetFormByNameId(12, true)).m_tListView != null);
		return (c_sTerritoryForm) world.p_GetFormByNameId(12, true);
	}

	/**
	 * An occupied land appears in the player's territory list (the top bar's head: the
	 * player's info, its territory button; GetTerritories) with its place, level and name; the
	 * map menu's give-up (105) on it and its box's OK abandon it (AbandonTerritory): the map's
	 * cell has no owner again, the player holds no territory and the group stationed there
	 * marches home.
	 */
	@Test
	public void occupiedLandIsListedAndAbandoned() throws Exception {
		c_sGsWorld world = world();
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
		ok();
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindTerritoryByCPos(170, 100) == null);
		assertEquals(0, GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(170, 100).m_OwnerId);
		assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Territory"));
		GameDriver.frames(() -> group().m_state == 1 && group().m_marchAct == 1);
		assertEquals(167, group().p_GetToX());
		assertEquals(100, group().p_GetToY());
	}

	/**
	 * On the world map, the map menu's detail (109) on the player's land opens its building
	 * info (form 10) on Building.json's row of the land's building (LandResource.json's 3001);
	 * with the group standing there, its army button (107) opens the army group form aimed at it.
	 */
	@Test
	public void aLandsDetailShowsItsBuildingAndTheArmyThere() throws Exception {
		c_sGsWorld world = world();
		occupy(world, 170, 100);
		tap(world, 170, 100).m_menuEvent.p_OnClick(world.m_mapMenu.m_btDetect, 0, 0, 0);
		c_sInfoBuilding detail = GameDriver.awaitForm(10);
		assertEquals(3001, detail.m_buildCfg.m_Id);
		assertEquals(107, detail.m_btArmyDetail.m_id);
		detail.m_formEvent.p_OnClick(detail.m_btArmyDetail, 0, 0, 0);
		c_sArmyGroupForm form = armyForm(world);
		assertEquals(170, form.m_targetX);
		assertEquals(100, form.m_targetY);
	}

	/** Another player's order as its client sends it: its army group (the beginner's one) to x, y; returns the group's id. */
	private int order(int cid, String op, int x, int y) throws Exception {
		Holdings.property(server, cid, "Food", 1000);
		int group = GameDriver.request(server, "GetArmyGroups", "cid=" + cid).getJSONArray("ArmyGroups").getJSONArray(0).getInt(0);
		GameDriver.request(server, op, "cid=" + cid + "&aId=" + group + "&x=" + x + "&y=" + y + "&s=0&f=&force=0");
		return group;
	}

	/** The army group form's groups as its tab of that page lists them, once its reply is in. */
	private static c_sArmyGroup listed(c_sArmyGroupForm form, int page, c_sButton tab) throws Exception {
		form.m_formEvent.p_OnClick(tab, 0, 0, 0);
		GameDriver.frames(() -> form.m_armyItemList.p_ObjectEnumerator().p_HasNext() && form.m_armyItemList.p_ObjectEnumerator().p_NextObject().m_page == page);
		return form.m_armyItemList.p_ObjectEnumerator().p_NextObject().m_armyGroup;
	}

	/**
	 * The army group form's enemy tab lists the others' groups marching at the player's
	 * cells (GetEnemyArmyGroup): one of faction 300 attacks the player's city; its friend tab
	 * lists the others' groups stationed there (GetFriendArmyGroup), with their heroes: one that
	 * stationed at the city (GoStation, then SpeedUpMarch).
	 */
	@Test
	public void armyTabsListTheEnemiesAndFriendsAtThePlayersCells() throws Exception {
		c_sGsWorld world = world();
		int enemy = player(20002, 300);
		int enemyGroup = order(enemy, "GoAttack", 167, 100);
		int friend = player(20003, 300);
		Holdings.property(server, friend, "CP", 100);
		int friendGroup = order(friend, "GoStation", 167, 100);
		GameDriver.request(server, "SpeedUpMarch", "cid=" + friend + "&aId=" + friendGroup);

		world.m_mapBottomBar.m_mainBtEvent.p_OnClick(world.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		c_sArmyGroupForm form = armyForm(world);
		c_sArmyGroup attacker = listed(form, 1, form.m_tabEnemy);
		assertEquals(enemyGroup, attacker.m_id);
		assertEquals(enemy, attacker.m_ownerId);
		assertEquals("p20002", attacker.m_ownerName);
		assertEquals(1, attacker.m_state);
		c_sArmyGroup guest = listed(form, 2, form.m_tabFriend);
		assertEquals(friendGroup, guest.m_id);
		assertEquals(friend, guest.m_ownerId);
		assertEquals(3, guest.m_state);
		assertEquals(1001, GameGlobals.g_gamecity.p_FindPlayerHero(guest.m_heroIds[0]).m_NameId);
	}

	/**
	 * A friend's group stationed at the city with both of its beginner's heroes (1001 in the first
	 * slot, 1002 set in the second): the friend tab's group holds each hero in its own slot.
	 */
	@Test
	public void aFriendsGroupKeepsEachHeroInItsSlot() throws Exception {
		c_sGsWorld world = world();
		int friend = player(20003, 300);
		Holdings.property(server, friend, "CP", 100);
		org.json.JSONArray heroes = GameDriver.request(server, "GetHeros", "cid=" + friend).getJSONArray("Heros");
		int second = heroes.getJSONArray(0).getInt(2) == 1002 ? heroes.getJSONArray(0).getInt(0) : heroes.getJSONArray(1).getInt(0);
		int friendGroup = order(friend, "GoStation", 167, 100);
		GameDriver.request(server, "SetArmyGroupHero", "cid=" + friend + "&aId=" + friendGroup + "&hId=" + second + "&s=2");
		GameDriver.request(server, "SpeedUpMarch", "cid=" + friend + "&aId=" + friendGroup);

		world.m_mapBottomBar.m_mainBtEvent.p_OnClick(world.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		c_sArmyGroupForm form = armyForm(world);
		c_sArmyGroup guest = listed(form, 2, form.m_tabFriend);
		assertEquals(1001, GameGlobals.g_gamecity.p_FindPlayerHero(guest.m_heroIds[0]).m_NameId);
		assertEquals(1002, GameGlobals.g_gamecity.p_FindPlayerHero(guest.m_heroIds[1]).m_NameId);
	}

	/** The enemy's item, opened with a tap, shows where it comes from: the address button, its city (faction 300's second, 166, 99). */
	@Test
	public void anOpenedEnemyItemShowsWhereItComesFrom() throws Exception {
		c_sGsWorld world = world();
		order(player(20002, 300), "GoAttack", 167, 100);
		world.m_mapBottomBar.m_mainBtEvent.p_OnClick(world.m_mapBottomBar.m_btArmyGroup, 0, 0, 0);
		c_sArmyGroupForm form = armyForm(world);
		listed(form, 1, form.m_tabEnemy);
		c_sArmyItem item = form.m_armyItemList.p_ObjectEnumerator().p_NextObject();
		form.m_formEvent.p_OnClick(item.m_blackMask, 0, 0, 0);
		GameDriver.frames(() -> item.m_isExpand);
		assertTrue(item.m_btAddress.m_visible);
		assertEquals("btAddress_166_99", item.m_btAddress.m_name);
	}

	/**
	 * The march's food is checked as the box counts it: with less Food than the march takes, the
	 * box offers no order, only a button that closes it; nothing is sent, the group stays at home
	 * and the stand-in keeps the player's Food.
	 */
	@Test
	public void aMarchWithoutItsFoodCannotBeOrdered() throws Exception {
		c_sGsWorld world = world(citizen(100));
		c_sMarchExpendBox box = order(world, 170, 100, world.m_mapMenu.m_btOccupy);
		assertEquals(null, box.m_btOk);
		box.m_formEvent.p_OnClick(box.m_btCancel, 0, 0, 0);
		GameDriver.frames(() -> world.m__gameMessageBox == null);
		assertEquals(0, group().m_state);
		assertEquals(100, held(44));
	}

	/**
	 * Occupying past Global's Territory_Max (1) is refused by the map menu: with one land held, the
	 * occupy order on a second land shows its message and opens no army group form.
	 */
	@Test
	public void occupyingPastTheTerritoryMaxIsRefused() throws Exception {
		c_sGsWorld world = world();
		occupy(world, 170, 100);
		tap(world, 167, 104).m_menuEvent.p_OnClick(world.m_mapMenu.m_btOccupy, 0, 0, 0);
		assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "OccupyTerritoryMax", false), message(world));
		GameDriver.frames(() -> !world.m_mapMenu.m_isShowing);
		assertEquals(null, world.p_GetFormByNameId(2, false));
		assertEquals(3, group().m_state);
	}

	/**
	 * The map menu's rob (111) on another player's city sends the attack order (GoAttack, 3, as the
	 * client records it), not the occupation that a land's menu sends.
	 */
	@Test
	public void robbingACityMarchesWithTheAttackOrder() throws Exception {
		c_sGsCity city = citizen(1000);
		int other = player(20002, 300);
		c_sGsWorld world = world(city);
		// faction 300's second city: the next free cell around the range's middle
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(166, 99) != null);
		assertEquals(other, GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(166, 99).m_OwnerId);
		order(world, 166, 99, world.m_mapMenu.m_btRob);
		ok();
		GameDriver.frames(() -> group().m_state == 1);
		assertEquals(3, group().m_marchAct);
		assertEquals(166, group().m_toX);
		assertEquals(99, group().m_toY);
	}

	/**
	 * The map menu's station (108), offered on the player's own land while no group stands there,
	 * sends GoStation: a group recalled home from the land it occupied (GoBack from the land, sped
	 * up) marches back with the station order (2) and, sped up, stands there again.
	 */
	@Test
	public void stationMarchesAGroupToAnOwnLand() throws Exception {
		c_sGsWorld world = world();
		occupy(world, 170, 100);
		control(world, 109);
		ok();
		GameDriver.frames(() -> group().m_marchAct == 1);
		world.p_CloseCurrentLv2Form();
		speedUp(world, () -> group().m_state == 0);

		order(world, 170, 100, world.m_mapMenu.m_btStation);
		ok();
		GameDriver.frames(() -> group().m_state == 1 && world.p_GetFormByNameId(2, true) == null);
		assertEquals(2, group().m_marchAct);
		assertEquals(170, group().m_toX);
		speedUp(world, () -> group().m_state == 3);
		assertEquals(170, group().m_x);
		assertEquals(100, group().m_y);
	}
}
