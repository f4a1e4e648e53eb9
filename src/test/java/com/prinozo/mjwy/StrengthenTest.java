package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The strengthen job: once the guide has opened it (GuideTaskState 170), the strengthen button
 * of the hero form (from a hero of the army group) opens
 * the strengthen form. Training by BP ((level + 50) * (level + 16) BP) draws new attribute addons
 * that Save keeps; training by CP (Global Hero_Training_CP) raises them by 30, 3 and 3, each up to
 * level times the rarity's cap (200, 20, 20 for rarity 1).
 */
@RunWith(RobolectricTestRunner.class)
public class StrengthenTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The strengthen form of the group's first hero. */
	static c_sHeroStrengthenForm openStrengthen() throws Exception {
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		// the first hero's card, the panel's hero button, the hero form's strengthen button
		form.m_formEvent.p_OnClick(ArmyGroupTest.slotCard(form, 0).m_cardBgImg, 0, 0, 0);
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 121), 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(7) != null && ((c_sHeroSelectForm) GameDriver.form(7)).m_focusCard != null);
		c_sHeroSelectForm heroForm = GameDriver.form(7);
		heroForm.m_formEvent.p_OnClick(heroForm.m_btStrengthen, 0, 0, 0);
		return GameDriver.awaitForm(103);
	}

	@Test
	public void playerTrainsAHeroByBpSavesItThenTrainsByCp() throws Exception {
		GameDriver.returningPlayer(server, id -> {
			Holdings.property(server, id, "BP", 1000);
			Holdings.property(server, id, "CP", 50);
		});
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sHeroStrengthenForm strengthen = openStrengthen();
		c_sHero hero = strengthen.m_hero;
		assertEquals(867, strengthen.m_priceBP);
		assertEquals(10, strengthen.m_priceCP);

		strengthen.m_formEvent.p_OnClick(strengthen.m_btUseBP, 0, 0, 0);
		GameDriver.frames(() -> strengthen.m_btnSavePro.m_visible);
		assertEquals(133, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP"));
		int hp = strengthen.m_HPNum;
		int atk = strengthen.m_ATKNum;
		int intl = strengthen.m_INTLNum;
		assertTrue(hp <= 200 && atk <= 20 && intl <= 20);
		strengthen.m_formEvent.p_OnClick(strengthen.m_btnSavePro, 0, 0, 0);
		GameDriver.frames(() -> strengthen.m_btUseCP.m_visible);
		assertEquals(hp, hero.m__AddonHP);
		assertEquals(atk, hero.m__AddonATK);
		assertEquals(intl, hero.m__AddonINTL);

		strengthen.m_formEvent.p_OnClick(strengthen.m_btUseCP, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") == 40);
		assertEquals(Math.min(hp + 30, 200), hero.m__AddonHP);
		assertEquals(Math.min(atk + 3, 20), hero.m__AddonATK);
		assertEquals(Math.min(intl + 3, 20), hero.m__AddonINTL);
		JSONArray stored = DraftTest.find(GameDriver.request(server, "GetHeros", "cid=" + cid).getJSONArray("Heros"), hero.m_Id);
		assertEquals(hero.m__AddonHP, stored.getInt(5));
		assertEquals(hero.m__AddonATK, stored.getInt(6));
		assertEquals(hero.m__AddonINTL, stored.getInt(7));
	}

	@Test
	public void cpTrainingStopsAtTheCapsAndThenItsButtonsAreOff() throws Exception {
		GameDriver.returningPlayer(server, id -> {
			Holdings.property(server, id, "CP", 100);
		});
		c_sHeroStrengthenForm strengthen = openStrengthen();
		c_sHero hero = strengthen.m_hero;
		// seven trainings: HP 7 * 30 and ATK, INT 7 * 3 pass their caps at level 1 (200, 20, 20)
		for (int i = 1; i <= 7; i++) {
			int cp = 100 - 10 * i;
			strengthen.m_formEvent.p_OnClick(strengthen.m_btUseCP, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") == cp && !strengthen.m__isWaiting);
		}
		assertEquals(200, hero.m__AddonHP);
		assertEquals(20, hero.m__AddonATK);
		assertEquals(20, hero.m__AddonINTL);
		assertTrue(strengthen.m_btUseCPDisable.m_visible);
		assertTrue(!strengthen.m_btUseCP.m_visible && !strengthen.m_btUseBP.m_visible);
	}
}
