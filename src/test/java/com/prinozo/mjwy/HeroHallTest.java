package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hall (form 6, zhaoxiangePos): its cases show the free draws and prices of ZXG.json as
 * ZXGState leaves them; the free draw of case 1 (ZXGBuyHero free=1) brings a hero that stands in
 * the bag as the stand-in drew it, and the case has no free draw left; the manual (form 22) lists
 * the heroes on offer (ZXGGetHeros: the rows of Hero.json but the battle units). A draw for CP
 * waits for the OK of its box and is charged the case's CP; the ten of the batch case given up
 * together (ResolveHeros: those below rarity 3) leave the stand-in and the bag; one the player
 * can't pay is refused by the stand-in and the game shows the refusal, charging nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroHallTest {
	@Test
	public void playerRecruitsAFreeHeroAtTheHallAndReadsTheManual() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] cid = new int[1];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> cid[0] = id);
			// a tap on the hall and its menu's enter button
			GameDriver.tap(city, city.m_gamemap.m_zhaoxiangePos);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
			c_sZXGForm form = GameDriver.awaitForm(6);
			GameDriver.frames(() -> form.p_GetZXGCase(1).m_CurrentFreeTimes == 1);
			c_sZXGCase free = form.p_GetZXGCase(1);
			assertEquals("btBuy_1_1_0", free.m_btBuy.m_name);
			assertEquals("100", form.p_GetZXGCase(2).m_cpVal.p_GetValue());
			// the hero of the day, one of Global.json's ZXG_Spec_Heros, stands in the hall
			int today = form.m_todayHeroNameId;
			assertTrue(IntStream.of(GameGlobals.g_gameconfig.m_ZXG_Spec_Heros).anyMatch(id -> id == today));
			assertEquals(today, form.m_tipHero.m_NameId);

			form.m_formEvent.p_OnClick(free.m_btBuy, 0, 0, 0);
			assertTrue(GameDriver.pending("ZXGBuyHero").m_sendText.startsWith("seq="));
			assertTrue(GameDriver.pending("ZXGBuyHero").m_sendText.contains("&pId=1&free=1&"));
			GameDriver.frames(() -> form.m_resultView.m_visible && form.p_GetZXGCase(1).m_CurrentFreeTimes == 0);
			assertEquals(1, form.m_zxgResultList.p_Count());
			c_sHero hero = form.m_zxgResultList.p_Get2(0);
			assertEquals(Holdings.heroes(server, cid[0]).get(hero.m_Id).getInt(2), hero.m_NameId);
			assertTrue(GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hero.m_Id) == hero);
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));

			form.m_formEvent.p_OnClick(form.m_resultBtnGetIt, 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_btHeroManual, 0, 0, 0);
			c_sHeroManualForm manual = GameDriver.awaitForm(22);
			GameDriver.frames(() -> manual.m_cardList.p_Count() > 0);
			// every hero of Hero.json has its card but the battle units: the stages' soldiers and bosses, the commander
			int rows = 0;
			c_ValueEnumerator70 heroes = GameGlobals.g_gameconfig.m_HeroCfgMap.p_Values().p_ObjectEnumerator();
			while (heroes.p_HasNext()) {
				int id = heroes.p_NextObject().m_Id;
				boolean unit = id == 5001 || id == 5101 || id == 5002;
				assertEquals(!unit, manual.p_FindCard(id) != null);
				rows += unit ? 0 : 1;
			}
			assertEquals(rows, manual.m_cardList.p_Count());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aPaidDrawIsConfirmedAndChargedAndOneThePlayerCantPayIsRefused() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] cid = new int[1];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				cid[0] = id;
				Holdings.property(server, id, "CP", 1000);
				// past the guide's task 440, the result's give-up button shows
				Holdings.property(server, id, "GuideTaskState", 600);
			});
			GameDriver.tap(city, city.m_gamemap.m_zhaoxiangePos);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
			c_sZXGForm form = GameDriver.awaitForm(6);
			GameDriver.frames(() -> form.p_GetZXGCase(1).m_CurrentFreeTimes == 1);
			c_sZXGCase paid = form.p_GetZXGCase(2);
			assertEquals("btBuy_2_0_100", paid.m_btBuy.m_name);
			form.m_formEvent.p_OnClick(paid.m_btBuy, 0, 0, 0);
			// a draw for CP waits for the player's OK
			assertNull(GameDriver.pending("ZXGBuyHero"));
			c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			assertTrue(GameDriver.pending("ZXGBuyHero").m_sendText.contains("&pId=2&free=0&"));
			GameDriver.frames(() -> form.m_resultView.m_visible && form.m_zxgResultList.p_Count() == 1);
			assertEquals(900, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertEquals(900, Holdings.property(server, cid[0], "CP"));
			form.m_formEvent.p_OnClick(form.m_resultBtnGetIt, 0, 0, 0);
			GameDriver.frames(() -> !form.m_resultView.m_visible);

			// the batch case for the 900 left: its ten given up together, those below rarity 3 are dismissed
			form.m_formEvent.p_OnClick(form.p_GetZXGCase(3).m_btBuy, 0, 0, 0);
			confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			GameDriver.frames(() -> form.m_resultView.m_visible && form.m_zxgResultList.p_Count() == 10);
			assertTrue(form.m_resultBtnDestory.m_visible);
			form.m_formEvent.p_OnClick(form.m_resultBtnDestory, 0, 0, 0);
			GameDriver.frames(() -> GameDriver.pending("ResolveHeros") == null && !form.m_resultView.m_visible);
			c_Enumerator18 drawn = form.m_zxgResultList.p_ObjectEnumerator();
			while (drawn.p_HasNext()) {
				c_sHero hero = drawn.p_NextObject();
				assertEquals(hero.m_Rare >= 3, Holdings.heroes(server, cid[0]).containsKey(hero.m_Id));
				assertEquals(hero.m_Rare >= 3, GameGlobals.g_gamecity.m_CardsBag.p_FindHero(hero.m_Id) != null);
			}

			// the next one the player can't pay: the stand-in refuses, the game shows why and charges nothing
			int heroes = Holdings.heroes(server, cid[0]).size();
			form.m_formEvent.p_OnClick(paid.m_btBuy, 0, 0, 0);
			confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			GameDriver.frames(() -> GameDriver.pending("ZXGBuyHero") == null && !form.m_loadLayer.m_visible);
			assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.ZXGBuyHero", "NotEnoughCP", false), GameDriver.shownMessage());
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertEquals(heroes, Holdings.heroes(server, cid[0]).size());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aSecondDrawShowsItsOwnCardOnly() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "CP", 100));
			GameDriver.tap(city, city.m_gamemap.m_zhaoxiangePos);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btEnter, 0, 0, 0);
			c_sZXGForm form = GameDriver.awaitForm(6);
			GameDriver.frames(() -> form.p_GetZXGCase(1).m_CurrentFreeTimes == 1);
			// the free draw, its result taken
			form.m_formEvent.p_OnClick(form.p_GetZXGCase(1).m_btBuy, 0, 0, 0);
			GameDriver.frames(() -> form.m_resultView.m_visible);
			form.m_formEvent.p_OnClick(form.m_resultBtnGetIt, 0, 0, 0);
			GameDriver.frames(() -> !form.m_resultView.m_visible);
			// then one for CP: its result shows the one hero it drew
			form.m_formEvent.p_OnClick(form.p_GetZXGCase(2).m_btBuy, 0, 0, 0);
			c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			GameDriver.frames(() -> form.m_resultView.m_visible && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") == 0);
			assertEquals(1, form.m_resultCardList.p_Count());
			assertTrue(form.m_resultCardList.p_ObjectEnumerator().p_NextObject().m_hero == form.m_zxgResultList.p_Get2(0));
		} finally {
			server.stop();
		}
	}
}
