package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The city's jobs on its buildings, as a player takes them against the stand-in servers: the city
 * at work and a building's menu and info, upgrade, speed-up, cancel and remove, auto-draft, and
 * the notices the server sends for what it did. The player's city has a beginner's capital (1000)
 * and wall (1001) at level 1, and the player holds 1000 wood, 1000 food and 50 CP; the capital's
 * upgrade is the guides' last row.
 */
@RunWith(RobolectricTestRunner.class)
public class CityJobsTest {
	private StandInServer server;
	private c_sGsCity city;
	@Rule
	public final TestName test = new TestName();

	@Before
	public void enterCity() throws Exception {
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, cid -> {
			Holdings.property(server, cid, "Wood", 1000);
			Holdings.property(server, cid, "Food", 1000);
			Holdings.property(server, cid, "CP", 50);
			// signed in today, so the sign-in form (open past guide state 480) does not pop over the map
			Holdings.property(server, cid, "PlayerAwardStateToday", 1);
			if (test.getMethodName().equals("theCapitalsUpgradeRaisesTheCityLevel")) {
				// the guides' last row (an upgrade) not yet done
				Holdings.property(server, cid, "GuideTaskState", GameDriver.PAST_GUIDES - 10);
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void cityTimersAskForTheCityAndResourcesAndTheWallsMenuShowsItsNameAndLevel() throws Exception {
		chooseFaction();
		// once the city's first requests are answered, a minute on (the last resource request set
		// back a minute, the wood shown gone stale): the city's timer asks for the resources
		// (buffered GetProperty) and for its own cell of the world (GetMap2), which comes back
		// with the player's city at 100,100
		GameDriver.frames(() -> GameGlobals.g_gamenet.m_pktList.p_Count() == 0 && GameGlobals.g_gamenet.m_reqPropsBuf.p_Count() == 0);
		c_sWorldNode own = GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(100, 100);
		int before = own.m_UpdateTick;
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Wood", 0, 0);
		GameGlobals.g_gamenet.m_lastGetResTick = NativeTime.GetTickCount() - 60001;
		GameDriver.frames(() -> own.m_UpdateTick > before && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood") == 1000);
		assertEquals(GameGlobals.g_gamenet.m_CharacterId, own.m_OwnerId);

		// a tap on the wall: its menu names it; the enter button opens its info at level 1
		c_sPoint wall = city.m_gamemap.m_wallPosList.p_Get2(0);
		GameDriver.tap(city, wall);
		assertEquals("城墙", city.m_mapMenu.m_lbfocusBarText.m_valueS);
		press(city.m_mapMenu.m_btEnter);
		c_sInfoBuilding info = info();
		c_sBuildingCard card = (c_sBuildingCard) info.m_focusCard;
		assertEquals("城墙", card.m_cfg.p_GetName());
		assertEquals("1", card.m_lbLv.m_valueS);
	}

	@Test
	public void infoShowsTheNextLevelsCostAndTimeAndTheUpgradeFinishesThere() throws Exception {
		c_sBuildingObj house = build(0, 1002);
		GameDriver.tap(city, city.m_gamemap.p_GetBuildPosByLoc(0));
		press(city.m_mapMenu.m_btEnter);
		c_sInfoBuilding info = info();
		// Building.json's level 2 of the house: 100 wood, 50 food, 3 seconds, all met
		c_sBuildingDesCard des = (c_sBuildingDesCard) info.m_desCard;
		assertEquals("<C1>100<CE>", des.m_conditionMap.p_Get("Wood").m_lbValue.m_valueS);
		assertEquals("<C1>50<CE>", des.m_conditionMap.p_Get("Food").m_lbValue.m_valueS);
		assertEquals("00:00:03", des.m_conditionMap.p_Get("NeedTime").m_lbValue.m_valueS);
		assertTrue(info.m_btLevelUp.m_visible);

		// the form's upgrade: UpdateCityBuilding; the resources fall by the cost as the reply's
		// properties give them, and when the time is up the house stands at level 2 and the info
		// shows level 3's cost
		info.m_formEvent.p_OnClick(info.m_btLevelUp, 0, 0, 0);
		GameDriver.frames(() -> house.m_WaitingTime > 0 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood") == 900);
		assertEquals(950, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food"));
		assertTrue(info.m_btSpeedUp.m_visible);
		GameDriver.frames(() -> house.m_Level == 2);
		assertEquals(0, house.m_WaitingTime);
		assertEquals("2", ((c_sBuildingCard) info.m_focusCard).m_lbLv.m_valueS);
		assertEquals("<C1>150<CE>", des.m_conditionMap.p_Get("Wood").m_lbValue.m_valueS);
	}

	@Test
	public void theCapitalsUpgradeRaisesTheCityLevel() throws Exception {
		// a tap on the capital's cell, its upgrade (Building.json's level 2: 200 wood, 100 food, 5
		// seconds); when the time is up the capital stands at level 2, and so does the city, in
		// the game and on the server
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindBuildingByLoc(-1000) != null);
		c_sBuildingObj capital = GameGlobals.g_gamecity.p_FindBuildingByLoc(-1000);
		upgrade(city.m_gamemap.m_capitalPos);
		// the upgrade does the guides' last row (UpdateCityBuilding), so the city opens the task
		// form for its award as the player taps the bottom bar's task button: the form shows the
		// row done, its get button up
		c_sSysMainBtn task = city.m_mapBottomBar.p_FindSysMainBtn("btTask");
		GameDriver.tapDisplay(task.m_x, task.m_y);
		GameDriver.frames(() -> GameDriver.form(18) != null && ((c_sLv2TaskForm) GameDriver.form(18)).m_maintask_interface != null);
		assertTrue(((c_sLv2TaskForm) GameDriver.form(18)).m_maintask_interface.m_btnGet.m_visible);
		GameDriver.frames(() -> capital.m_Level == 2);
		assertEquals(2, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel"));
		assertEquals(2, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CityLevel"));
	}

	@Test
	public void speedUpCancelAndRemove() throws Exception {
		c_sBuildingObj house = build(0, 1002);
		c_sBuildingObj wall = GameGlobals.g_gamecity.p_FindBuildingByLoc(-1001);
		c_sPoint wallCell = city.m_gamemap.m_wallPosList.p_Get2(0);

		// the wall's upgrade from the menu (116): the box's costs, OK
		upgrade(wallCell);
		// cancel (104): the wall stays at level 1, with no work, and the cost comes back
		GameDriver.tap(city, wallCell);
		press(city.m_mapMenu.m_btLevelUpCancel);
		ok(86);
		GameDriver.frames(() -> wall.m_WaitingTime == 0 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood") == 1000);
		assertEquals(1, wall.m_Level);

		// speed-up (118): the box asks SpeedUp.json's price for the time left (60 CP an hour: 9
		// for the 9 minutes and some seconds left), the reply's CP is taken off and the wall
		// stands at level 2
		upgrade(wallCell);
		GameDriver.tap(city, wallCell);
		press(city.m_mapMenu.m_btSpeedUp);
		assertEquals("立即完成需要9元宝，确定吗？", ((c_sCommonMessageBox) city.m__gameMessageBox).m_lbText.m_valueS);
		ok(87);
		GameDriver.frames(() -> wall.m_Level == 2);
		assertEquals(0, wall.m_WaitingTime);
		assertEquals(41, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));

		// remove, from the house's info after the confirm box: the lot is empty again
		GameDriver.tap(city, city.m_gamemap.p_GetBuildPosByLoc(0));
		press(city.m_mapMenu.m_btEnter);
		c_sInfoBuilding info = info();
		info.m_formEvent.p_OnClick(info.m_btBackout, 0, 0, 0);
		assertEquals("确定拆除这座建筑吗？", ((c_sCommonMessageBox) city.m__gameMessageBox).m_lbText.m_valueS);
		ok(81);
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindBuildingByLoc(0) == null);
		c_sPoint lot = city.m_gamemap.p_GetBuildPosByLoc(0);
		assertEquals(0, city.m_gamemap.p_CacheFind(3, lot.m_x, lot.m_y).m_buidingNameId);
		assertEquals(1, house.m_Level);
	}

	@Test
	public void anUpgradeWhoseConditionsAreNotMetShowsThemAndSendsNothing() throws Exception {
		// the wall's level 2 asks for a house at level 1, which a new city lacks
		c_sPoint wallCell = city.m_gamemap.m_wallPosList.p_Get2(0);
		GameDriver.tap(city, wallCell);
		press(city.m_mapMenu.m_btLevelUpDisable);
		c_sBuildingExpendBox box = (c_sBuildingExpendBox) city.m__gameMessageBox;
		assertEquals("<C3>城墙 Lv2(条件不足)<CE>", box.m_lbText.m_valueS);
		assertEquals("<C3>民居Lv1×1<CE>", box.m_lbValueMap.p_FindNode("Depend").p_Value().m_valueS);
		assertEquals(null, box.m_btOk);
		box.m_formEvent.p_OnClick(box.m_btCancel, 0, 0, 0);
		assertEquals(null, city.m__gameMessageBox);
		// nothing went out: the server holds the wall at level 1 with no work and the wood untouched
		JSONArray held = GameDriver.request(server, "GetCityBuilding", "cid=" + GameGlobals.g_gamenet.m_CharacterId + "&loc=-1001").getJSONArray("Building");
		assertEquals("[-1001,1001,1,0]", held.toString());
		assertEquals(1000, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "Wood"));
	}

	@Test
	public void theWallsAutoDraftSwitchSetsItOnTheServerAndTheWallShowsIt() throws Exception {
		// the switch stands in the wall's defence detail (109) once its army groups are in
		GameDriver.tap(city, city.m_gamemap.m_wallPosList.p_Get2(0));
		press(city.m_mapMenu.m_btEnter);
		c_sInfoBuilding info = info();
		GameDriver.frames(() -> !info.m__isWaiting);
		info.m_formEvent.p_OnClick(info.m_btWallDetail, 0, 0, 0);
		c_sInfoBuildingDes des = (c_sInfoBuildingDes) info.m_desCard;
		assertTrue(des.m_specialGroup.m_visible);
		assertFalse(des.m_chkAutoDraft.m_checked);

		touch(des.m_chkAutoDraft);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("AutoDraft") == 1 && city.m__gameMessageBox != null);
		assertTrue(des.m_chkAutoDraft.m_checked);
		assertEquals("已开启自动征兵", ((c_sCommonMessageBox) city.m__gameMessageBox).m_lbText.m_valueS);
		assertEquals(1, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "AutoDraft"));
	}

	@Test
	public void aFinishedBuildIsToldInTheChat() throws Exception {
		// the server tells of the finished work with the reply ("B,0,1"); the game puts the
		// notice in the chat and the map plays the level-up once the house stands at level 1
		build(0, 1002);
		c_List33 chat = GameGlobals.g_gamecity.m_ChatMgr.m_AllChatList;
		c_sChatBase last = chat.p_Get2(chat.p_Count() - 1);
		assertEquals("民居建造完成", last.m_chatContent);
		assertFalse(GameGlobals.g_gameevtmsg.m_eventList.p_ObjectEnumerator().p_HasNext());
	}

	/** The build list from an empty lot's menu, a building's build button, and its level 1. */
	private c_sBuildingObj build(int loc, int id) throws Exception {
		GameDriver.tap(city, city.m_gamemap.p_GetBuildPosByLoc(loc));
		press(city.m_mapMenu.m_btBuild);
		c_sBuildListForm form = GameDriver.awaitForm(9);
		form.m_formEvent.p_OnClick(((c_sBuildingCard) form.p_FindCard(id)).m_cardBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindBuildingByLoc(loc) != null && GameGlobals.g_gamecity.p_FindBuildingByLoc(loc).m_Level == 1);
		return GameGlobals.g_gamecity.p_FindBuildingByLoc(loc);
	}

	/** The upgrade from a building's menu (116): the box with the costs, its OK (83), the work started. */
	private void upgrade(c_sPoint cell) throws Exception {
		GameDriver.tap(city, cell);
		press(city.m_mapMenu.m_btLevelUp);
		c_sBuildingExpendBox box = (c_sBuildingExpendBox) city.m__gameMessageBox;
		assertEquals("<C1>200<CE>", box.m_lbValueMap.p_FindNode("Wood").p_Value().m_valueS);
		ok(83);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood") == 800);
	}

	/** The OK button of the box up, which carries the box's own id. */
	private void ok(int id) {
		c_sCommonMessageBox box = (c_sCommonMessageBox) city.m__gameMessageBox;
		assertEquals(id, box.m_btOk.m_id);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
	}

	/** A touch on a button as the player's finger makes it: a press and a click at its middle. */
	private static void touch(c_sButton button) {
		c_Rectangle bound = button.m_boundImage.m_bound;
		int x = (int) (bound.p_x() + bound.p_width() / 2 - bb_display.g_Display.m_realOffsetX);
		int y = (int) (bound.p_y() + bound.p_height() / 2 - bb_display.g_Display.m_realOffsetY);
		button.p_OnPress2(x, y, 0);
		button.p_OnClick2(x, y, 0);
	}

	/**
	 * The faction form (129) as the assist jump opens it: the first faction, its button, OK; the
	 * form leaves its activity indicator on, so the player goes to the world and back.
	 */
	private void chooseFaction() throws Exception {
		GameGlobals.g_game.p_AssistJump2(0, 129, -1, -1, null);
		c_sLv2SelFactionForm form = GameDriver.awaitForm(129);
		form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(11000), 0, 0, 0);
		form.m_formEvent.p_OnClick(form.m_btSelFaction, 0, 0, 0);
		c_sCommonMessageBox box = (c_sCommonMessageBox) city.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> city.p_GetFormByNameId(129, true) == null);
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btWorld, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsWorld && GameGlobals.g_game.m_gameScene.m_isLoaded);
		c_sGsMapBottomBar bar = ((c_sGsWorld) GameGlobals.g_game.m_gameScene).m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btCity, 0, 0, 0);
		city = GameDriver.city();
	}

	/** A press on one of the buttons the menu shows. */
	private void press(c_sButton button) {
		boolean shown = false;
		for (int i = 0; i < city.m_mapMenu.m_showIconList.p_Count(); i++) {
			shown |= city.m_mapMenu.m_showIconList.p_Get2(i) == button;
		}
		assertTrue(shown);
		city.m_mapMenu.m_menuEvent.p_OnClick(button, 0, 0, 0);
	}

	/** The building info form (10) once it is up. */
	private c_sInfoBuilding info() throws Exception {
		GameDriver.frames(() -> GameDriver.form(10) != null && ((c_sInfoBuilding) GameDriver.form(10)).m_focusCard != null);
		return GameDriver.form(10);
	}
}
