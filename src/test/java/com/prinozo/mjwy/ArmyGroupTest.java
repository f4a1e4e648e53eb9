package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The army group jobs (C1): the form lists the player's groups and their heroes; a hero is set into a group. */
@RunWith(RobolectricTestRunner.class)
public class ArmyGroupTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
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
		int cid = ArmyJobs.enterCity(server);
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
		GameDriver.frames(() -> ArmyJobs.form(7) != null && ((c_sHeroSelectForm) ArmyJobs.form(7)).m_cardList.p_Count() == 1);
		c_sHeroSelectForm select = (c_sHeroSelectForm) ArmyJobs.form(7);
		c_sHero second = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(select.m_cardList.p_Get2(0).m_id);
		assertEquals(1002, second.m_NameId);
		select.m_formEvent.p_OnClick(((c_sHeroCard) select.p_FindCard(second.m_Id)).m_cardBgImg, 0, 0, 0);
		select.m_formEvent.p_OnClick(select.m_btAppoint, 0, 0, 0);

		// SetArmyGroupHero(aId, hId, s = slot + 1): the group and the card show the hero
		c_sHero hero = second;
		GameDriver.frames(() -> slotCard(form, 1).m_id == hero.m_Id);
		assertEquals(hero.m_Id, group.m_heroIds[1]);
		assertEquals(group.m_id, hero.m_ArmyGroupId);
		JSONArray stored = GameDriver.request(server, "GetArmyGroup", "cid=" + cid + "&aId=" + group.m_id).getJSONArray("ArmyGroup");
		assertEquals(hero.m_Id, stored.getInt(9));
	}
}
