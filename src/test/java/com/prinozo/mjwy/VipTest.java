package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP page of the recharge form against the stand-in: the levels of Vip.json (1 at 30 CP,
 * 2 at 100, 3 at 300, each for 30 days) and their daily awards of VipAward.json (level 1: two of
 * item 302); the player holds 50 CP. The level is held as the "VIP" buff (Buff.json's rows); the
 * shop's item 302 costs 5 CP, at Shop_Discount's 90 % for VIP 1.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, cid -> Holdings.property(server, cid, "CP", 50));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theVipPageShowsTheLevelsABoughtLevelsAwardIsClaimedOnce() throws Exception {
		city.m_mapTopBar.m_mainBtEvent.p_OnClick(city.m_mapTopBar.m_btBuyCP, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(118) != null
				&& !GameDriver.form(118).m__isWaiting);
		c_sRechargeFormByCocos form = GameDriver.form(118);
		form.m_scene_event.p_OnClick(form.m_privilege1, 0, 0, 0);
		// the three levels at their CP, the level 1 award, and no award due yet
		assertEquals("\ue00130", form.m_vipCpText[0].m_valueS);
		assertEquals("\ue001300", form.m_vipCpText[2].m_valueS);
		assertEquals("普通玩家", form.m_vipText.m_valueS);
		assertEquals(1, form.m_itemList.p_Count());
		c_sItemThumbnail award = (c_sItemThumbnail) form.m_itemList.p_ObjectEnumerator().p_NextObject();
		assertEquals(302, award.m_itemCfg.m_Id);
		assertEquals("x2", award.m_lbCnt.m_valueS);
		assertFalse(form.m_giftBtn.m_visible);

		// level 1 for 30 CP: the box, its OK, BuyVip; the server gives the VIP buff and makes its
		// award due; the game asks GetBuffs, and the buff's effect has it take the VIP level
		form.m_scene_event.p_OnClick(form.m_vipBtn_list.p_Get2(0), 0, 0, 0);
		c_sCommonMessageBox box = (c_sCommonMessageBox) city.m__gameMessageBox;
		assertEquals("花费30元宝开通VIP1（30天）？", box.m_lbText.m_valueS);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> form.m_giftBtn.m_visible && form.m_vipText.m_valueS.equals("VIP1")
				&& form.m_vipTime.m_valueS.equals("VIP剩余29天"));
		assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"));
		assertEquals(20, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(20, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));

		// level 2 asks 100 CP of the 20 held: refused on the spot, with no box
		form.m_scene_event.p_OnClick(form.m_vipBtn_list.p_Get2(1), 0, 0, 0);
		assertEquals("元宝不足", GameDriver.shownMessage());
		assertEquals(null, city.m__gameMessageBox);

		// the award: GetVipAward; as its answer comes the award shows as taken (the game marks it
		// so before it asks the server again), and its items are in the bag
		form.m_scene_event.p_OnClick(form.m_giftBtn, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.shownMessage().equals("领取VIP1礼包成功"));
		assertFalse(form.m_giftBtn.m_visible);
		assertEquals("已领取", form.m_giftBtnDis.m_textImage.m_valueS);
		assertEquals(2, ((c_sItem) GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 302)).m_Count);
		assertTrue((Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "VipAward") & 16) != 0);

		// giving a level to another player is not open in this game: its tab only says so
		form.m_scene_event.p_OnClick(form.m_privilegeGive1, 0, 0, 0);
		assertEquals("暂未开放", GameDriver.shownMessage());
		assertFalse(form.m_giveGroup.m_visible);

		// the shop prices 302 at VIP 1's discount, and the server takes that price for it
		form.m_formEvent.p_OnClick(form.m_cancelBtn, 0, 0, 0);
		GameDriver.frames(() -> city.p_GetFormByNameId(118, true) == null);
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btShop, 0, 0, 0);
		c_sShopForm shop = GameDriver.awaitForm(19);
		GameDriver.frames(() -> shop.m_cardList.p_Count() == 2);
		c_sItemItem food = (c_sItemItem) shop.m_cardList.p_Get2(1);
		assertEquals("<C1>4<CE>", food.m_priceText.m_valueS);
		shop.m_formEvent.p_OnClick(food.m_buyBtn, 0, 0, 0);
		c_sShopBuyBox buy = (c_sShopBuyBox) city.m__gameMessageBox;
		buy.m_formEvent.p_OnClick(buy.m_buyBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") != 20);
		assertEquals(16, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(16, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
	}

}
