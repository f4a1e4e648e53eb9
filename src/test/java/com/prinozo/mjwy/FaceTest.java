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
 * The player face job: the cards bag's face page lists the player's faces (GetFaces; a
 * beginner of sex 1 has the two of sheetFace.json's set face_1, ids 1000 and 1001, and wears
 * 1000); choosing another and its use button (UseFace) changes the player's face.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = GameDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void playerChangesHisFaceOnTheCardsBagFacePage() throws Exception {
		GameDriver.returningPlayer(server, id -> { });
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		c_sGsCity city = (c_sGsCity) GameGlobals.g_game.m_gameScene;
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btCardBag, 0, 0, 0);
		c_sCardsBagForm bag = GameDriver.awaitForm(1);
		// the bag opens on the hero page (the beginner's two heroes), then the face tab
		GameDriver.frames(() -> bag.m_cardList.p_Count() == 2);
		bag.m_formEvent.p_OnClick(bag.m_tabFace, 0, 0, 0);
		GameDriver.frames(() -> bag.m_currentPage == 3 && bag.m_cardList.p_Count() == 2);
		c_sFaceCard worn = (c_sFaceCard) bag.p_FindCard(1000);
		c_sFaceCard other = (c_sFaceCard) bag.p_FindCard(1001);
		assertTrue(worn.m_lbUsed.m_visible);
		assertFalse(other.m_lbUsed.m_visible);

		bag.m_formEvent.p_OnClick(touched(other), 0, 0, 0);
		assertTrue(bag.m_btUseFace.m_visible);
		bag.m_formEvent.p_OnClick(bag.m_btUseFace, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FaceId") == 1001);
		assertTrue(other.m_lbUsed.m_visible);
		assertFalse(worn.m_lbUsed.m_visible);
		assertEquals(1001, city.m_mapTopBar.m_faceId);
		assertEquals(1001, Holdings.property(server, cid, "FaceId"));
	}

	/** The face card's touch image ("face_<id>"). */
	static c_sObject touched(c_sFaceCard card) {
		for (c_Enumerator7 it = card.m_contentGroup.m_objectList.p_ObjectEnumerator(); it.p_HasNext();) {
			c_sObject object = it.p_NextObject();
			if (object.m_id == 208) {
				return object;
			}
		}
		return null;
	}
}
