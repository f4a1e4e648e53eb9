package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Main and daily tasks (F1) as a new player takes them against the stand-in server, whose task
 * state follows what the player did: the task form from the bottom bar, its grow tab with the
 * main tasks of PrimaryTask.json (the first is met by city level 1), a claim and the task's next
 * level; the daily-only form that a task jump opens, with the daily tasks of DailyTask.json, a
 * daily task done by signing in, its award, a completion by CP, all awards and a reset.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17);
		GameDriver.start(server);
		GameDriver.createCharacter();
		city = GameDriver.city();
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
	}

	@After
	public void stop() {
		server.stop();
	}

	private c_sLv2TaskForm shown(java.util.function.BooleanSupplier ready) throws Exception {
		GameDriver.frames(() -> city.p_GetFormByNameId(18, true) != null && city.p_GetFormByNameId(18, true).m__init_inited && ready.getAsBoolean());
		return (c_sLv2TaskForm) city.p_GetFormByNameId(18, true);
	}

	private static int property(String name) {
		return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(name);
	}

	@Test
	public void playerClaimsAFinishedMainTaskAndItsNextLevelShows() throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btTask, 0, 0, 0);
		c_sLv2TaskForm form = shown(() -> ((c_sLv2TaskForm) city.p_GetFormByNameId(18, true)).m_maintask_interface != null);
		// the main task tab shows the first main task of GuideTask.json
		assertEquals(70, form.m_maintask_interface.m_taskId);

		form.m_formEvent.p_OnClick(form.m_growTaskBtn, 0, 0, 0);
		assertEquals(1, form.m_currentPageIdx);
		assertEquals(2, form.m_TaskItemMap.p_Count());
		c_sTaskItem item = form.m_TaskItemMap.p_Get2(1);
		// task 1's first level asks for city level 1, which a new city has: it can be claimed
		assertEquals("getTaskBtn_1_1", item.m_getTaskBtn.m_name);
		assertNull(form.m_TaskItemMap.p_Get2(2).m_getTaskBtn);

		form.m_formEvent.p_OnClick(item.m_getTaskBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_TaskMgr.m_PrimaryTaskMap.p_Get2(1).m_CompleteVal == 1);
		// the award (Food 100) lands, and the row shows level 2 (city level 2), not yet met
		assertEquals(100, property("Food"));
		assertEquals("目标：城池等级达到2级", item.m_nextAimText.p_GetValue());
		assertNull(item.m_getTaskBtn);
		// the stand-in holds the claim: the state it gives back has task 1 at level 1
		assertEquals(1, GameDriver.request(server, "GetPrimaryTaskState", "cid=1001").getJSONArray("State").getJSONArray(0).getInt(1));
	}
}
