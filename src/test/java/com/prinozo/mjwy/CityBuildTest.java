package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The city's core job: a new player taps an empty lot on the city map, the menu's build button,
 * and the build button of building 1002's card in the build list (form 9); CreateCityBuilding's
 * reply puts the building at that lot at level 0 with its waiting time, and when that time is up
 * the game asks for the lot again (GetCityBuilding) and the building stands at level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CityBuildTest {
	@Test
	public void playerBuildsOnAnEmptyLotAndTheBuildingFinishesAtLevelOne() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			c_sCityMap map = city.m_gamemap;
			// a tap on the middle of lot 0 reaches the map through its touch rectangle
			c_sPoint lot = map.p_GetBuildPosByLoc(0);
			GameDriver.tap(city, lot);
			city.m_mapMenu.m_menuEvent.p_OnClick(city.m_mapMenu.m_btBuild, 0, 0, 0);
			c_sBuildListForm form = GameDriver.awaitForm(9);
			assertEquals(0, form.m_focusLoc);

			form.m_formEvent.p_OnClick(((c_sBuildingCard) form.p_FindCard(1002)).m_cardBtn, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_gamecity.p_FindBuildingByLoc(0) != null);
			c_sBuildingObj building = GameGlobals.g_gamecity.p_FindBuildingByLoc(0);
			assertEquals(1002, building.m_NameId);
			assertEquals(0, building.m_Level);
			// the reply's Time: Building.json's level 1 NeedTime
			assertEquals(2, building.m_WaitingTime);
			assertNull(city.p_GetFormByNameId(9, true));
			assertEquals(5000, map.p_CacheFind(3, lot.m_x, lot.m_y).m_eleId);

			GameDriver.frames(() -> building.m_Level == 1);
			assertEquals(0, building.m_WaitingTime);
			assertEquals(1, map.p_CacheFind(3, lot.m_x, lot.m_y).m_eleId);
		} finally {
			server.stop();
		}
	}
}
