package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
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
 * The draft job: from the army group form the draft form recruits soldiers into a hero's army
 * (Draft) or fills the group's armies (AutoDraft); each soldier costs Food and BP by HeroRare's
 * DraftArg, the hero's level and Global's Draft_Arg (rarity 2's 75 * 2 * 200 / 10000 = 3 here).
 */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {
	StandInServer server;
	int cid;
	c_sArmyGroupForm form;
	c_sHero second;

	@Before
	public void setUp() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The city with 500 Food and BP, a rarity-2 hero (1202, level 2, no soldiers) set into the group's second slot. */
	void enterWithTwoHeroes() throws Exception {
		int[] rare = new int[1];
		GameDriver.returningPlayer(server, id -> {
			Holdings.property(server, id, "Food", 500);
			Holdings.property(server, id, "BP", 500);
			rare[0] = Holdings.hero(server, id, 1202);
			Holdings.heroes(server, id).get(rare[0]).put(3, 2);
		});
		cid = GameGlobals.g_gamenet.m_CharacterId;
		form = ArmyJobs.openArmyGroups();
		int hId = rare[0];
		GameGlobals.g_gamenet.p_SendSetArmyGroupHero(form.m_focusItem.m_id, hId, 2);
		GameDriver.frames(() -> ArmyGroupTest.slotCard(form, 1).m_id == hId);
		second = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hId);
	}

	@Test
	public void playerDraftsSoldiersIntoAHeroArmy() throws Exception {
		enterWithTwoHeroes();
		// the hero's card, then the panel's draft button
		c_sMiniHeroInArmy card = ArmyGroupTest.slotCard(form, 1);
		form.m_formEvent.p_OnClick(card.m_cardBgImg, 0, 0, 0);
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 122), 0, 0, 0);
		c_sHeroDraftForm draft = GameDriver.awaitForm(104);
		// the slider runs from 1 to the room in the army (150 - 0)
		assertEquals(150, draft.m_maxValue);
		draft.m_slider.p_SetCurrent(30);
		draft.m_formEvent.p_OnDrag(draft.m_slider, 0, 0, 0, 0, 0);
		assertEquals(90, draft.m_needRes.m_Food);
		assertEquals(90, draft.m_needRes.m_BP);
		draft.m_formEvent.p_OnClick(draft.m_btBuy, 0, 0, 0);

		GameDriver.frames(() -> second.m_ArmyNum == 30);
		assertEquals(410, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food"));
		assertEquals(410, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP"));
		assertNull(GameDriver.form(104));
		assertEquals(30, find(GameDriver.request(server, "GetHeros", "cid=" + cid).getJSONArray("Heros"), second.m_Id).getInt(8));
	}

	@Test
	public void autoDraftFillsTheGroupAndFullArmiesAreToldSoWithoutARequest() throws Exception {
		enterWithTwoHeroes();
		c_sButton autoDraft = ArmyJobs.ctrlButton(form.m_focusItem, 107);
		form.m_formEvent.p_OnClick(autoDraft, 0, 0, 0);
		c_sHeroDraftForm draft = GameDriver.awaitForm(104);
		// only the second hero's army has room: 150 soldiers at 3 Food and 3 BP each
		assertEquals(150, draft.m_totalDraftCnt);
		assertEquals(450, draft.m_needRes.m_Food);
		draft.m_formEvent.p_OnClick(draft.m_btBuy, 0, 0, 0);
		GameDriver.frames(() -> second.m_ArmyNum == 150);
		assertEquals(50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food"));
		assertEquals(50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP"));

		// now every army is full: the button only shows the message, no form and no AutoDraft
		GameDriver.frames(() -> GameDriver.form(104) == null);
		int seq = GameGlobals.g_gamenet.m_lastSendPktSeq;
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 107), 0, 0, 0);
		assertNull(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(104, true));
		assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.AutoDraft", "ArmyIsFull", false), GameDriver.shownMessage());
		assertEquals(seq, GameGlobals.g_gamenet.m_lastSendPktSeq);
		// and so does a full hero's draft button
		form.m_formEvent.p_OnClick(ArmyGroupTest.slotCard(form, 0).m_cardBgImg, 0, 0, 0);
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 122), 0, 0, 0);
		assertNull(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(104, true));
		assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "HeroArmyNumIsMax", false), GameDriver.shownMessage());
		assertEquals(seq, GameGlobals.g_gamenet.m_lastSendPktSeq);
	}

	@Test
	public void aSoldierCostsDraftArgTimesLevelTimesDraftArgPerTenThousandAndADraftAtLeastOne() {
		GameGlobals.g_gameconfig = new c_sGameConfig();
		GameGlobals.g_gameconfig.m_Draft_Arg = 200;
		c_sHero hero = new c_sHero().m_sHero_new();
		hero.m_rarecfg = new c_sHeroRareCfg().m_sHeroRareCfg_new();
		hero.m_rarecfg.m_DraftArg = 80;
		hero.m_Level = 3;
		c_sResource cost = new c_sResource().m_sResource_new();
		// 80 * 3 * 200 / 10000 = 4.8, 4 a soldier
		assertEquals(10, hero.p_CalDraftPrice(10, cost, 0, 0));
		assertEquals(40, cost.m_Food);
		assertEquals(40, cost.m_BP);
		// 10 * 1 * 200 / 10000 = 0.2, nothing a soldier, yet the draft costs 1
		hero.m_rarecfg.m_DraftArg = 10;
		hero.m_Level = 1;
		hero.p_CalDraftPrice(5, cost, 0, 0);
		assertEquals(1, cost.m_Food);
		assertEquals(1, cost.m_BP);
	}

	static JSONArray find(JSONArray heroes, int id) throws Exception {
		for (int i = 0; i < heroes.length(); i++) {
			if (heroes.getJSONArray(i).getInt(0) == id) {
				return heroes.getJSONArray(i);
			}
		}
		return null;
	}
}
