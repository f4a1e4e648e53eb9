package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skill gems (form 4). From the bottom bar: a bet on the first box (BetSkill) and a batch bet
 * (BatchBetSkill) fill the bag for BetSkill.json's Soul; a gem is locked (LockSkill) and another
 * devours the unlocked rest (DevourSkill), its level following Skill.json; a bag slot is bought
 * (BuySkillMax) at the price the box showed; a bet without Soul left shows the message and sends
 * nothing. (A hero's gems: HeroGemTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SkillGemTest {
	@Test
	public void playerBetsLocksDevoursAndBuysASlot() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] cid = new int[1];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				cid[0] = id;
				Holdings.property(server, id, "Soul", 1000);
				Holdings.property(server, id, "CP", 100);
			});
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btGem, 0, 0, 0);
			c_sLv2CardcombineForm form = GameDriver.awaitForm(4);
			c_sLv2GemBox box = form.m_gemBox;
			GameDriver.frames(() -> !form.m__isWaiting);
			assertEquals(0, box.m_bagGemList.p_Count());
			assertEquals("1000", box.m_soulNumtextfield.p_GetValue());

			box.p_OnClick(box.m_btn_100, 0, 0, 0);
			assertTrue(GameDriver.pending("BetSkill").m_sendText.startsWith("bId=0&"));
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 1 && !form.m__isWaiting);
			// box 0 costs BetSkill.json's 100 Soul and draws a gem of trait 1
			assertEquals("900", box.m_soulNumtextfield.p_GetValue());
			assertEquals(1, box.m_bagGemList.p_Get2(0).p_Trait());
			box.p_OnClick(box.m_btnAutoDraw, 0, 0, 0);
			// the batch bets until the ten places of the bag are full
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 10 && !form.m__isWaiting);
			assertEquals("0", box.m_soulNumtextfield.p_GetValue());
			assertEquals(0, Holdings.property(server, cid[0], "Soul"));

			c_sSkillGemItem first = box.m_bagGemItemList.p_Get2(0);
			first.p_OnClick(first.m_btSkillGem, 0, 0, 0);
			box.p_OnClick(first.m_lockedBtn, 0, 0, 0);
			assertTrue(GameDriver.pending("LockSkill").m_sendText.startsWith("sId=" + first.m_skillGem.m_uuid + "&"));
			GameDriver.frames(() -> first.m_skillGem.m_isLocked && !form.m__isWaiting);
			c_sSkillGemItem second = box.m_bagGemItemList.p_Get2(1);
			second.p_OnClick(second.m_btSkillGem, 0, 0, 0);
			int eaten = box.p_CalEngulfExp();
			int start = second.m_skillGem.m_Exp;
			box.p_OnClick(second.m_engulfBtn, 0, 0, 0);
			c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			assertTrue(GameDriver.pending("DevourSkill").m_sendText.startsWith("sId=" + second.m_skillGem.m_uuid + "&"));
			// the locked gem stays; the eight others are eaten
			GameDriver.frames(() -> box.m_bagGemList.p_Count() == 2 && !form.m__isWaiting);
			assertEquals(start + eaten, second.m_skillGem.m_Exp);
			// eight level-1 gems of 10 Exp: 90 reaches level 2 (40) of Skill.json, not level 3 (100)
			assertEquals(2, second.m_skillGem.m_Level);
			assertEquals(2, Holdings.gem(server, cid[0], second.m_skillGem.m_uuid)[1]);

			// the bet the player can't pay: the message, no packet
			box.p_OnClick(box.m_btn_100, 0, 0, 0);
			assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "CardCombine", "NotEnoughSoul", false), GameDriver.shownMessage());
			assertNull(GameDriver.pending("BetSkill"));

			box.p_OnClick(box.m_btnAddBag, 0, 0, 0);
			confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			assertTrue(GameDriver.pending("BuySkillMax") != null);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("SkillMax") == 11 && !form.m__isWaiting);
			assertEquals("2/11", box.m_btnAddBag.m_textImage.p_GetValue());
			// charged the first price of Global's BuySkillMaxPrice, as the box showed it
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertEquals(0, Holdings.property(server, cid[0], "CP"));
		} finally {
			server.stop();
		}
	}
}
