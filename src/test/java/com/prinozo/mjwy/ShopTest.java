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
 * The shop as a player takes it from the bottom bar against the stand-in server: the goods
 * are Item.json's rows with a CP price, 301 (a stack of 2 at most) at 20 CP and 302 at 5; the
 * player holds 50 CP. What was bought is used from the cards bag.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private StandInServer server;
	private c_sGsCity city;
	private c_sShopForm shop;

	@Before
	public void openShop() throws Exception {
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, cid -> Holdings.property(server, cid, "CP", 50));
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btShop, 0, 0, 0);
		shop = GameDriver.awaitForm(19);
		GameDriver.frames(() -> shop.m_cardList.p_Count() == 2);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theShopListsTheGoodsAndABuyTakesThePriceAndPutsThemInTheBag() throws Exception {
		c_sItemItem wood = (c_sItemItem) shop.m_cardList.p_Get2(0);
		c_sItemItem food = (c_sItemItem) shop.m_cardList.p_Get2(1);
		assertEquals("木材箱", wood.m_itemlb.m_valueS);
		assertEquals("<C1>20<CE>", wood.m_priceText.m_valueS);
		assertEquals("粮草袋", food.m_itemlb.m_valueS);
		assertEquals("<C1>5<CE>", food.m_priceText.m_valueS);

		// 301 has a limit: its buy asks for it first, and the box lets the player take two
		c_sShopBuyBox box = buyBox(wood);
		assertEquals(2, box.m_limit);
		box.p_OnClick(box.m_increaseBtn, 0, 0, 0);
		assertEquals("40", box.m_valueText4.p_GetValue());
		box.m_formEvent.p_OnClick(box.m_buyBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 301) != null);
		assertEquals(2, ((c_sItem) GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 301)).m_Count);
		assertEquals(10, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(10, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
		assertEquals("购买成功：" + GameGlobals.g_gameconfig.p_Effect2String("Item:301:1", 2, 100), GameDriver.shownMessage());

		// the stand-in holds what was bought: one is used from the cards bag, its Effect Property:Wood:1000
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		int before = Holdings.property(server, cid, "Wood");
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btCardBag, 0, 0, 0);
		c_sCardsBagForm bag = GameDriver.awaitForm(1);
		bag.m_formEvent.p_OnClick(bag.m_tabItem, 0, 0, 0);
		GameDriver.frames(() -> bag.p_FindCard(301) != null);
		bag.m_formEvent.p_OnClick(((c_sItemCard) bag.p_FindCard(301)).m_cardBtn, 0, 0, 0);
		GameDriver.frames(() -> !bag.m__isWaiting);
		assertEquals(1, ((c_sItem) GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 301)).m_Count);
		assertEquals(1, Holdings.item(server, cid, 301));
		assertEquals(before + 1000, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood"));
		assertEquals(before + 1000, Holdings.property(server, cid, "Wood"));
	}

	@Test
	public void goodsBoughtUpToTheLimitCannotBeBoughtAgainAndNothingIsSent() throws Exception {
		c_sItemItem wood = (c_sItemItem) shop.m_cardList.p_Get2(0);
		c_sShopBuyBox box = buyBox(wood);
		box.p_OnClick(box.m_increaseBtn, 0, 0, 0);
		box.p_OnClick(box.m_increaseBtn, 0, 0, 0);
		assertEquals("已达可购数量", GameDriver.shownMessage());
		assertEquals(2, box.m_num);
		box.m_formEvent.p_OnClick(box.m_buyBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 301) != null);

		// the server answers a limit of 0 now: the box shows its greyed buy button on top, which
		// only tells so
		c_sShopBuyBox again = buyBox(wood);
		assertEquals(0, again.m_limit);
		assertTrue(again.m_disableBuyBtn.m_visible);
		again.m_formEvent.p_OnClick(again.m_disableBuyBtn, 0, 0, 0);
		assertEquals("该商品已售罄", GameDriver.shownMessage());
		assertEquals(0, GameGlobals.g_gamenet.m_pktList.p_Count());
		assertEquals(10, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
	}

	@Test
	public void tooLittleCPOffersTheRechargeInsteadOfTheBuy() throws Exception {
		// 302 has no limit: the box opens at once; eleven cost 55 of the 50 CP held
		c_sItemItem food = (c_sItemItem) shop.m_cardList.p_Get2(1);
		shop.m_formEvent.p_OnClick(food.m_buyBtn, 0, 0, 0);
		c_sShopBuyBox box = (c_sShopBuyBox) city.m__gameMessageBox;
		assertEquals(-1, box.m_limit);
		box.m_num = 10;
		box.p_OnClick(box.m_increaseBtn, 0, 0, 0);
		assertEquals("<C3>55<CE>", box.m_valueText4.p_GetValue());
		assertTrue(box.m_warnTip.m_visible);
		assertFalse(box.m_buyBtn.m_visible);
		box.m_formEvent.p_OnClick(box.m_buyCPBtn, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(118) != null);
		assertEquals(50, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
	}

	@Test
	public void aQuantityTypedForSoldOutGoodsOffersNoDecrease() throws Exception {
		// 301 bought up to its limit of 2, so the server answers a limit of 0 next time
		c_sItemItem wood = (c_sItemItem) shop.m_cardList.p_Get2(0);
		c_sShopBuyBox box = buyBox(wood);
		box.p_OnClick(box.m_increaseBtn, 0, 0, 0);
		box.m_formEvent.p_OnClick(box.m_buyBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 301) != null);
		c_sShopBuyBox again = buyBox(wood);
		// 5 typed into its quantity is held at 0, with no decrease button to go below it
		again.p_OnInputFieldGetFocus(again.m_valueEditor.m_inputfield.m_inputfield);
		again.m_valueEditor.p_SetValue("5");
		GameDriver.frames(() -> again.m_lastNumString.equals("0"));
		assertEquals(0, again.m_num);
		assertFalse(again.m_decreaseBtn.m_visible);
	}

	/** A card's buy button, tapped at its point on the screen once the card has slid in; for goods with a limit the box comes once the server told it. */
	private c_sShopBuyBox buyBox(c_sItemItem card) throws Exception {
		GameDriver.frames(() -> card.m_cardGroup.m_x == 0);
		long settled = System.currentTimeMillis() + 100;
		GameDriver.frames(() -> System.currentTimeMillis() > settled);
		GameDriver.tap(card.m_buyBtn.m_boundImage.m_bound);
		GameDriver.frames(() -> city.m__gameMessageBox instanceof c_sShopBuyBox);
		return (c_sShopBuyBox) city.m__gameMessageBox;
	}

}
