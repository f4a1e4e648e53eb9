package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.util.Map;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cards bag (form 1, bottom bar): the hero page lists the player's heroes (GetHeros), sorted
 * and filtered by the toolbar's choices, which the save state keeps; a free hero is dismissed
 * (ResolveHero); one more bag space is bought at Global's price (BuyHeroMax); the item page lists
 * the items (GetItems) and one is used (UseItem), its effect taking hold. An exp item fed to a
 * hero from its card (UseItemHeroExp) levels it up by Global's HeroExpTable and its rarity's
 * ExpRate. A hero of rarity 3 is dismissed only from the confirmation box, and no bag space is
 * sold past Global's price table: the message and no packet.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsBagTest {
	@Test
	public void playerSortsAndFiltersHeroesDismissesOneBuysSpaceAndUsesAnItem() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] cid = new int[1];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				cid[0] = id;
				Holdings.property(server, id, "CP", 150);
				Holdings.item(server, id, 201, 2);
				Holdings.hero(server, id, 1203);
			});
			Map<Integer, JSONArray> held = Holdings.heroes(server, cid[0]);
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btCardBag, 0, 0, 0);
			c_sCardsBagForm form = GameDriver.awaitForm(1);
			GameDriver.frames(() -> form.m_cardList.p_Count() == 3);
			// by rarity, the rarest first
			assertEquals(1203, ((c_sHeroCard) form.m_cardList.p_Get2(0)).m_hero.m_NameId);

			c_sHeroToolBar bar = form.m_heroToolBar;
			choose(form, bar.m_cbSort0, "cbitem_110_Army");
			assertEquals("Army", GameGlobals.g_gamerecord.p_GetHeroSort());
			assertEquals(101, ((c_sHeroCard) form.m_cardList.p_Get2(0)).m_hero.m_ArmyId);
			choose(form, bar.m_cbSort1, "cbitem_112_3");
			assertEquals("3", GameGlobals.g_gamerecord.p_GetHeroFliter());
			assertEquals(1, form.m_cardList.p_Count());
			choose(form, bar.m_cbSort1, "cbitem_112_0");
			assertEquals(3, form.m_cardList.p_Count());

			// the beginner hero outside the army group is dismissed
			int free = 0;
			for (Map.Entry<Integer, JSONArray> e : held.entrySet()) {
				if (e.getValue().getInt(1) == 0 && e.getValue().getInt(2) != 1203) {
					free = e.getKey();
				}
			}
			int gone = free;
			form.p_SetFocusCard(form.p_FindCard(gone), 200);
			GameDriver.frames(() -> form.m_btDestory.m_visible);
			form.m_formEvent.p_OnClick(form.m_btDestory, 0, 0, 0);
			assertTrue(GameDriver.pending("ResolveHero").m_sendText.startsWith("hId=" + gone + "&"));
			GameDriver.frames(() -> form.p_FindCard(gone) == null && !form.m__isWaiting);
			assertEquals(2, form.m_cardList.p_Count());
			assertNull(GameGlobals.g_gamecity.m_CardsBag.p_FindHero(gone));
			assertFalse(held.containsKey(gone));

			// one more space, at the first price of Global's BuyHeroMaxPrice
			form.m_formEvent.p_OnClick(bar.m_btAddSlot, 0, 0, 0);
			c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			assertTrue(GameDriver.pending("BuyHeroMax").m_sendText.contains("&num=1&cp=100&"));
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("HeroMax") == 11);
			assertEquals("2/11", bar.m_btAddSlot.m_textImage.p_GetValue());
			assertEquals(50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertEquals(50, Holdings.property(server, cid[0], "CP"));

			form.m_formEvent.p_OnClick(form.m_tabItem, 0, 0, 0);
			GameDriver.frames(() -> form.m_cardList.p_Count() == 1);
			c_sItemCard item = (c_sItemCard) form.p_FindCard(201);
			form.m_formEvent.p_OnClick(item.m_cardBtn, 0, 0, 0);
			assertTrue(GameDriver.pending("UseItem").m_sendText.startsWith("iId=201&num=1&"));
			GameDriver.frames(() -> !form.m__isWaiting);
			assertEquals(1, ((c_sItem) GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 201)).m_Count);
			assertEquals("item_201_1", item.m_cardBtn.m_name);
			// the item's Effect, Property:Soul:100
			assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Soul"));
			assertEquals(100, Holdings.property(server, cid[0], "Soul"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void playerFeedsAHeroAnExpItem() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] ids = new int[2];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				ids[0] = id;
				Holdings.item(server, id, 82, 2);
				ids[1] = Holdings.hero(server, id, 1202);
			});
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btCardBag, 0, 0, 0);
			c_sCardsBagForm form = GameDriver.awaitForm(1);
			GameDriver.frames(() -> form.p_FindCard(ids[1]) != null);
			form.p_SetFocusCard(form.p_FindCard(ids[1]), 200);
			GameDriver.frames(() -> form.m_btExpItem.m_visible);
			form.m_formEvent.p_OnClick(form.m_btExpItem, 0, 0, 0);
			c_sExpItemBox box = form.m_expItemBox;
			c_sObject use = null;
			c_Enumerator7 buttons = box.m__btnList.p_ObjectEnumerator();
			while (buttons.p_HasNext()) {
				c_sObject b = buttons.p_NextObject();
				use = b.m_name.equals("useItem_82") ? b : use;
			}
			box.p_OnClick(use, 0, 0, 0);
			assertTrue(GameDriver.pending("UseItemHeroExp").m_sendText.startsWith("iId=82&hId=" + ids[1] + "&num=1&"));
			c_sHero hero = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(ids[1]);
			GameDriver.frames(() -> hero.m_Level > 1);
			// 500 experience for a hero of rarity 2 (ExpRate 150): 150 to level 2, 300 to level 3, 50 left
			assertEquals(3, hero.m_Level);
			assertEquals(50, hero.m_EXP);
			assertEquals(3, Holdings.heroes(server, ids[0]).get(ids[1]).getInt(3));
			assertEquals(50, Holdings.heroes(server, ids[0]).get(ids[1]).getInt(28));
			assertEquals(1, ((c_sItem) GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 82)).m_Count);
			assertEquals(1, Holdings.item(server, ids[0], 82));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aRareHeroIsDismissedOnlyOnConfirmationAndNoSpaceIsSoldPastThePriceTable() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			int[] ids = new int[2];
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				ids[0] = id;
				Holdings.property(server, id, "CP", 1000);
				// three spaces bought: Global's BuyHeroMaxPrice has three prices
				Holdings.property(server, id, "BuyHeroMaxCount", 3);
				ids[1] = Holdings.hero(server, id, 1203);
			});
			city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btCardBag, 0, 0, 0);
			c_sCardsBagForm form = GameDriver.awaitForm(1);
			GameDriver.frames(() -> form.p_FindCard(ids[1]) != null);
			form.p_SetFocusCard(form.p_FindCard(ids[1]), 200);
			GameDriver.frames(() -> form.m_btDestory.m_visible);
			form.m_formEvent.p_OnClick(form.m_btDestory, 0, 0, 0);
			// a hero of rarity 3 is dismissed only from the confirmation box
			assertNull(GameDriver.pending("ResolveHero"));
			c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
			confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
			assertTrue(GameDriver.pending("ResolveHero").m_sendText.startsWith("hId=" + ids[1] + "&"));
			GameDriver.frames(() -> form.p_FindCard(ids[1]) == null && !form.m__isWaiting);
			assertFalse(Holdings.heroes(server, ids[0]).containsKey(ids[1]));

			form.m_formEvent.p_OnClick(form.m_heroToolBar.m_btAddSlot, 0, 0, 0);
			assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.BuyHeroMax", "MaxSize", false), GameDriver.shownMessage());
			assertNull(GameDriver.pending("BuyHeroMax"));
			assertNull(city.m__gameMessageBox);
		} finally {
			server.stop();
		}
	}

	/** Opens a toolbar list and picks the row of that name. */
	static void choose(c_sCardsBagForm form, c_sComboBox list, String row) {
		list.m_btComboBox.m_checked = true;
		form.m_formEvent.p_OnClick(list.m_btComboBox, 0, 0, 0);
		c_Enumerator7 it = list.m_listLayer.m_objectList.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_sObject o = it.p_NextObject();
			if (o.m_name.equals(row)) {
				form.m_formEvent.p_OnClick(o, 0, 0, 0);
			}
		}
	}
}
