package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skill gems of a hero (form 4 from the combine button of the hero's card in the cards bag):
 * a bag gem is equipped in the hero's first slot (EquipSkill), fed the bag's other gems
 * (DevourSkillByHero), its level following Skill.json, and removed back into the bag
 * (RemoveSkill).
 */
@RunWith(RobolectricTestRunner.class)
public class HeroGemTest {
	@Test
	public void playerEquipsFeedsAndRemovesAGemOnAHero() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] ids = new int[2];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				ids[0] = id;
				ids[1] = Holdings.newGem(server, id, 1011);
				Holdings.newGem(server, id, 1021);
				Holdings.newGem(server, id, 1012);
			});
			int heroId = Holdings.heroes(server, ids[0]).keySet().iterator().next();
			JSONArray held = Holdings.heroes(server, ids[0]).get(heroId);
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btCardBag, 0, 0, 0);
			c_sCardsBagForm bag = GameDriver.awaitForm(1);
			GameDriver.frames(() -> bag.p_FindCard(heroId) != null);
			bag.p_SetFocusCard(bag.p_FindCard(heroId), 200);
			GameDriver.frames(() -> bag.m_btCombin.m_visible);
			bag.m_formEvent.p_OnClick(bag.m_btCombin, 0, 0, 0);
			c_sLv2CardcombineForm form = GameDriver.awaitForm(4);
			c_sLv2GemBox box = form.m_gemBox;
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 3 && !form.m__isWaiting);
			c_sHero hero = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroId);

			c_sSkillGemItem gem = box.p_FindBagGemByUuid(ids[1]);
			gem.p_OnClick(gem.m_btSkillGem, 0, 0, 0);
			box.p_OnClick(gem.m_equipBtn, 0, 0, 0);
			assertTrue(GameDriver.pending("EquipSkill").m_sendText.startsWith("hid=" + heroId + "&s=1&sId=" + ids[1] + "&"));
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 2 && !form.m__isWaiting);
			assertEquals(1011, hero.m_Skills[0]);
			assertEquals(1011, held.getInt(10));

			c_sSkillGemItem slot = box.m_equipGemItemList.p_Get2(0);
			slot.p_OnClick(slot.m_btSkillGem, 0, 0, 0);
			box.p_OnClick(slot.m_engulfBtn, 0, 0, 0);
			c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			assertTrue(GameDriver.pending("DevourSkillByHero").m_sendText.startsWith("hId=" + heroId + "&s=1&"));
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 0 && !form.m__isWaiting);
			// 10 of its own and 10 + 20 of the two eaten: level 2 of skill 1011
			assertEquals(40, hero.m_SkillsEXP[0]);
			assertEquals(2, hero.m_SkillsLevel[0]);
			assertEquals(40, held.getInt(12));

			slot.p_OnClick(slot.m_btSkillGem, 0, 0, 0);
			box.p_OnClick(slot.m_disboardBtn, 0, 0, 0);
			assertTrue(GameDriver.pending("RemoveSkill").m_sendText.startsWith("hId=" + heroId + "&s=1&"));
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 1 && !form.m__isWaiting);
			assertEquals(0, hero.m_Skills[0]);
			assertEquals(0, held.getInt(10));
			c_sSkillGem back = box.m_bagGemList.p_Get2(0);
			// back in the bag under the uuid the stand-in gave it, with its experience
			assertEquals(40, Holdings.gem(server, ids[0], back.m_uuid)[2]);
			assertEquals(40, back.m_Exp);
		} finally {
			server.stop();
		}
	}
}
