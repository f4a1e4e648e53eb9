package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The strengthen job (C4): once the guide has opened it (GuideTaskState 170), the strengthen button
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
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void playerTrainsAHeroByBpSavesItThenTrainsByCp() throws Exception {
		int cid = ArmyJobs.enterCity(server, "BP", 1000, "CP", 50, "GuideTaskState", 170);
		c_sArmyGroupForm form = ArmyJobs.openArmyGroups();
		// the first hero's card, the panel's hero button, the hero form's strengthen button
		form.m_formEvent.p_OnClick(ArmyGroupTest.slotCard(form, 0).m_cardBgImg, 0, 0, 0);
		form.m_formEvent.p_OnClick(ArmyJobs.ctrlButton(form.m_focusItem, 121), 0, 0, 0);
		GameDriver.frames(() -> ArmyJobs.form(7) != null && ((c_sHeroSelectForm) ArmyJobs.form(7)).m_focusCard != null);
		c_sHeroSelectForm heroForm = (c_sHeroSelectForm) ArmyJobs.form(7);
		heroForm.m_formEvent.p_OnClick(heroForm.m_btStrengthen, 0, 0, 0);
		GameDriver.frames(() -> ArmyJobs.form(103) != null);
		c_sHeroStrengthenForm strengthen = (c_sHeroStrengthenForm) ArmyJobs.form(103);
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
}
