package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The army group jobs: the form lists the player's groups and their heroes; a hero is set
 * into a group through the hero select form, a group slot is bought, a group is made the city's
 * defender from the wall.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmyGroupTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The slot's card in the focused army item (slot 0..4). */
	static c_sMiniHeroInArmy slotCard(c_sArmyGroupForm form, int slot) {
		return form.m_focusItem.m_cardList.p_Get2(slot);
	}

	@Test
	public void playerSetsHisSecondHeroIntoTheGroupThroughTheHeroSelectForm() throws Exception {
		GameDriver.returningPlayer(server, id -> { });
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		// the beginner's group: hero 1001 with its full army in the first slot, the others empty
		c_sArmyGroup group = form.m_focusItem.m_armyGroup;
		c_sHero first = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(group.m_heroIds[0]);
		assertEquals(1001, first.m_NameId);
		assertEquals(100, first.m_ArmyNum);
		assertEquals(first.m_Id, slotCard(form, 0).m_id);
		assertEquals(0, slotCard(form, 1).m_id);

		form.m_formEvent.p_OnClick(slotCard(form, 1).m_cardBgImg, 0, 0, 0);
		// the empty second slot opens the hero select form, listing the heroes in no group
		GameDriver.frames(() -> GameDriver.form(7) != null && ((c_sHeroSelectForm) GameDriver.form(7)).m_cardList.p_Count() == 1);
		c_sHeroSelectForm select = GameDriver.form(7);
		c_sHero second = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(select.m_cardList.p_Get2(0).m_id);
		assertEquals(1002, second.m_NameId);
		select.m_formEvent.p_OnClick(((c_sHeroCard) select.p_FindCard(second.m_Id)).m_cardBgImg, 0, 0, 0);
		select.m_formEvent.p_OnClick(select.m_btAppoint, 0, 0, 0);

		// SetArmyGroupHero(aId, hId, s = slot + 1): the group and the card show the hero
		GameDriver.frames(() -> slotCard(form, 1).m_id == second.m_Id);
		assertEquals(second.m_Id, group.m_heroIds[1]);
		assertEquals(group.m_id, second.m_ArmyGroupId);
		JSONArray stored = GameDriver.request(server, "GetArmyGroup", "cid=" + cid + "&aId=" + group.m_id).getJSONArray("ArmyGroup");
		assertEquals(second.m_Id, stored.getInt(9));
	}

	@Test
	public void playerBuysASecondArmyGroupForBuyArmyGroupPrice() throws Exception {
		GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "CP", 150));
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		// after the group, the buy item (id 0): its price is BuyArmyGroupPrice's first, 100 CP
		c_sArmyItem buy = form.p_ArmyItemFind(0);
		form.m_formEvent.p_OnClick(buy.m_blackMask, 0, 0, 0);
		assertEquals(100, form.m_msgBoxEvent.m_lparam);
		c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
		form.m_msgBoxEvent.p_OnClick(box.m_btOk, 0, 0, 0);

		GameDriver.frames(() -> GameGlobals.g_gamecity.m_ArmyGroupList.p_Count() == 2 && form.p_ArmyItemFind(GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(1).m_id) != null);
		c_sArmyGroup bought = GameGlobals.g_gamecity.m_ArmyGroupList.p_Get2(1);
		assertEquals(50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyArmyGroupCount"));
		// the new group is empty and in focus; the buy item stays while prices remain (1 of 3 bought)
		assertEquals(bought.m_id, form.m_focusItem.m_id);
		assertEquals(0, bought.m_heroIds[0]);
		assertNotNull(form.p_ArmyItemFind(0));
		JSONArray stored = GameDriver.request(server, "GetArmyGroups", "cid=" + cid).getJSONArray("ArmyGroups");
		assertEquals(bought.m_id, stored.getJSONArray(1).getInt(0));
		assertEquals(50, Holdings.property(server, cid, "CP"));
	}

	@Test
	public void aHeroTakenOutLeavesItsSlotEmpty() throws Exception {
		GameDriver.returningPlayer(server, id -> { });
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		c_sArmyGroup group = form.m_focusItem.m_armyGroup;
		c_sHero hero = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(group.m_heroIds[0]);
		form.m_formEvent.p_OnClick(slotCard(form, 0).m_cardBgImg, 0, 0, 0);
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 120), 0, 0, 0);
		GameDriver.frames(() -> slotCard(form, 0).m_id == 0);
		assertEquals(0, group.m_heroIds[0]);
		assertEquals(0, hero.m_ArmyGroupId);
		assertEquals(0, GameDriver.request(server, "GetArmyGroup", "cid=" + cid + "&aId=" + group.m_id).getJSONArray("ArmyGroup").getInt(8));
	}

	@Test
	public void noBuyItemOnceEveryPriceIsUsed() throws Exception {
		// BuyArmyGroupPrice holds three prices
		GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "BuyArmyGroupCount", 3));
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		assertNull(form.p_ArmyItemFind(0));
	}

	@Test
	public void playerMakesTheGroupTheCityDefenderFromTheWall() throws Exception {
		GameDriver.returningPlayer(server, id -> { });
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sGsCity city = (c_sGsCity) GameGlobals.g_game.m_gameScene;
		// the wall's menu, its info, the defence detail and its army button
		GameDriver.tap(city, city.m_gamemap.m_wallPosList.p_Get2(0));
		city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(10) != null && ((c_sInfoBuilding) GameDriver.form(10)).m_focusCard != null && !GameDriver.form(10).m__isWaiting);
		c_sInfoBuilding info = GameDriver.form(10);
		info.m_formEvent.p_OnClick(info.m_btWallDetail, 0, 0, 0);
		info.m_formEvent.p_OnClick(((c_sInfoBuildingDes) info.m_desCard).m_btSelArmy, 0, 0, 0);
		GameDriver.frames(() -> info.m_garrisonForm != null && info.m_garrisonForm.m__init_inited && info.m_garrisonForm.m_focusItem != null);
		c_sArmyGroupForm garrison = info.m_garrisonForm;
		c_sArmyGroup group = garrison.m_focusItem.m_armyGroup;

		// the group's garrison button (111): SetCityDefender(aId)
		garrison.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(garrison.m_focusItem, 111), 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender") == group.m_id);
		assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "MsgBox", "GarrisonConfirmText", false).replace("{VAL}", "1"), GameDriver.shownMessage());
		assertEquals(group.m_id, Holdings.property(server, cid, "CityDefender"));
	}
}
