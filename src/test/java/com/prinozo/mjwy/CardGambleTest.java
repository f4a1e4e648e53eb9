package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pavilion (form 5, zhenbaogePos): its packs are ZBG.json's rows; a pack's picture lists the
 * heroes it holds (ZBGGetHeros); its buy button draws one hero for the pack's CubeKey
 * (ZBGBuyHero), shown by the stove, and its ten button ten heroes for its ChainCubeKey
 * (ZBGBuyHeros); each hero stands in the bag and the key count follows the stand-in's.
 */
@RunWith(RobolectricTestRunner.class)
public class CardGambleTest {
	@Test
	public void playerListsAPackThenBuysOneHeroAndTen() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] cid = new int[1];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				cid[0] = id;
				Holdings.property(server, id, "CubeKey", 30);
			});
			// a tap on the pavilion and its menu's enter button
			GameDriver.tap(city, city.m_gamemap.m_zhenbaogePos);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
			c_sGambleForm form = GameDriver.awaitForm(5);
			GameDriver.frames(() -> form.m_cardList.p_Count() == 2);
			assertEquals("30", form.m_keyItem.m_lbValue.p_GetValue());
			c_sGambleCard pack = (c_sGambleCard) form.p_FindCard(2);
			assertEquals("2", pack.m_priceItem.m_lbValue.p_GetValue());

			form.m_formEvent.p_OnClick(pack.m_picBgImg, 0, 0, 0);
			assertTrue(GameDriver.pending("ZBGGetHeros").m_sendText.startsWith("pId=2&"));
			c_sGambleDetail detail = GameDriver.awaitForm(new c_sGambleDetail().m_sGambleDetail_new(0).m_nameId);
			assertEquals(GameGlobals.g_gamecity.p_FindRandomHeroPkt(2).m_Heros.p_Count(), detail.m_cardList.p_Count());
			assertEquals(Holdings.heroNames(server).size(), detail.m_cardList.p_Count());
			detail.p_Discard();

			form.m_formEvent.p_OnClick(pack.m_cardBtn, 0, 0, 0);
			assertTrue(GameDriver.pending("ZBGBuyHero").m_sendText.startsWith("pId=2&"));
			GameDriver.frames(() -> form.m_aniStep == 11 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CubeKey") == 28);
			c_sHero hero = GameGlobals.g_gamecity.m_GambleResults.p_First();
			assertTrue(form.m_resultCard.m_hero == hero);
			assertTrue(GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hero.m_Id) == hero);
			assertEquals(Holdings.heroes(server, cid[0]).get(hero.m_Id).getInt(2), hero.m_NameId);
			assertEquals("28", form.m_keyItem.m_lbValue.p_GetValue());

			// the stove closes on a tap once the card stands
			form.m_formEvent.p_OnClick(form.m_resultMask, 0, 0, 0);
			GameDriver.frames(() -> !form.m_resultView.m_visible);
			form.m_formEvent.p_OnClick(pack.m_cardBtn10, 0, 0, 0);
			assertTrue(GameDriver.pending("ZBGBuyHeros").m_sendText.startsWith("bId=2&"));
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GambleResults.p_Count() == 10 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CubeKey") == 10);
			c_Enumerator18 ten = GameGlobals.g_gamecity.m_GambleResults.p_ObjectEnumerator();
			while (ten.p_HasNext()) {
				assertTrue(Holdings.heroes(server, cid[0]).containsKey(ten.p_NextObject().m_Id));
			}
			assertEquals(10, Holdings.property(server, cid[0], "CubeKey"));
		} finally {
			server.stop();
		}
	}
}
