package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The army group jobs (C1) of a new player. */
@RunWith(RobolectricTestRunner.class)
public class ArmyGroupTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
		GameDriver.start(server);
		GameDriver.createCharacter();
		GameDriver.city();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void beginnerHasAnArmyGroupWithAHeroAndItsArmy() throws Exception {
		c_sGameCity city = GameGlobals.g_gamecity;
		GameDriver.frames(() -> city.m_ArmyGroupList.p_Count() == 1 && city.m_CardsBag.p_FindHero(city.m_ArmyGroupList.p_Get2(0).m_heroIds[0]) != null);
		c_sHero hero = city.m_CardsBag.p_FindHero(city.m_ArmyGroupList.p_Get2(0).m_heroIds[0]);
		assertEquals(1001, hero.m_NameId);
		assertEquals(100, hero.m_ArmyNum);
		assertEquals(city.m_ArmyGroupList.p_Get2(0).m_id, hero.m_ArmyGroupId);
	}
}
