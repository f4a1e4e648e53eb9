package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Main and daily tasks as a player past the guides takes them against the stand-in server,
 * whose task state follows what the player did: the task form from the bottom bar (its main tab
 * with the player's guide task, GuideTask.json's last row), its grow tab with the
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
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "GuideTaskState", GameDriver.PAST_GUIDES - 10));
	}

	@After
	public void stop() {
		server.stop();
	}

	private c_sLv2TaskForm shown(java.util.function.BooleanSupplier ready) throws Exception {
		GameDriver.frames(() -> GameDriver.form(18) != null && ready.getAsBoolean());
		return GameDriver.form(18);
	}

	private static int property(String name) {
		return GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(name);
	}

	@Test
	public void playerClaimsAFinishedMainTaskAndItsNextLevelShows() throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btTask, 0, 0, 0);
		c_sLv2TaskForm form = shown(() -> ((c_sLv2TaskForm) GameDriver.form(18)).m_maintask_interface != null);
		// past the guides, the main task tab shows the player's task: GuideTask.json's last row
		assertEquals(780, form.m_maintask_interface.m_taskId);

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

	@Test
	public void dailyTasksAreClaimedCompletedByCpAndReset() throws Exception {
		// CP from a gift code, then the day's sign-in, which is daily task 101's action
		GameGlobals.g_game.p_AssistJump2(0, 1000, -1, -1, null);
		c_sGiftCodeBox box = (c_sGiftCodeBox) city.m__gameMessageBox;
		box.m_codeInput.p_SetValue("WELCOME100");
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> property("CP") == 100);
		GameGlobals.g_game.p_AssistJump2(0, 111, -1, -1, null);
		c_sLv2SigninForm signin = GameDriver.awaitForm(111);
		signin.m_formEvent.p_OnClick(signin.m_getAwardItemList.p_ObjectEnumerator().p_NextObject().m_btn, 0, 0, 0);
		GameDriver.frames(() -> property("PlayerAward") == 1);
		signin.p_Discard();
		c_sGsMapBottomBar bar = city.m_mapBottomBar;

		// a task's jump to the daily tasks (18 with tab 2)
		GameGlobals.g_game.p_AssistJump2(0, 18, 2, -1, null);
		c_sLv2TaskForm form = shown(() -> ((c_sLv2TaskForm) GameDriver.form(18)).m_currentPageIdx == 2);
		assertEquals(2, form.m_TaskItemMap.p_Count());
		c_sDailyTaskItem signinTask = null;
		c_sDailyTaskItem buildTask = null;
		for (c_ValueEnumerator20 e = GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskMap.p_Values().p_ObjectEnumerator(); e.p_HasNext();) {
			c_sDailyTask task = e.p_NextObject();
			c_sDailyTaskItem item = (c_sDailyTaskItem) form.m_TaskItemMap.p_Get2(task.m_Uuid);
			if (task.m_Id == 101) {
				signinTask = item;
			} else {
				buildTask = item;
			}
		}
		// the sign-in finished task 101: its award can be taken; task 201 (a building) can only be paid for
		assertNotNull(signinTask.m_getTaskBtn);
		assertNull(signinTask.m_rewardByCPBtn);
		assertNull(buildTask.m_getTaskBtn);
		assertEquals(201, buildTask.m_task.m_Id);

		form.m_formEvent.p_OnClick(signinTask.m_getTaskBtn, 0, 0, 0);
		c_sDailyTask done = (c_sDailyTask) signinTask.m_task;
		GameDriver.frames(() -> done.m_RewardFlag == 1);
		assertEquals(1, property("DailyTaskCompletedNum"));
		assertEquals(5, property("Soul"));

		// completing task 201 by CP: its price (10) after the confirm box
		form.m_formEvent.p_OnClick(buildTask.m_rewardByCPBtn, 0, 0, 0);
		c_sCommonMessageBox confirm = (c_sCommonMessageBox) city.m__gameMessageBox;
		confirm.m_formEvent.p_OnClick(confirm.m_btOk, 0, 0, 0);
		c_sDailyTaskItem paid = buildTask;
		GameDriver.frames(() -> paid.m_getTaskBtn != null);
		assertEquals(90, property("CP"));

		// all awards: the one task left to take
		form.m_formEvent.p_OnClick(form.m_getAllTaskBtn, 0, 0, 0);
		GameDriver.frames(() -> ((c_sDailyTask) paid.m_task).m_RewardFlag == 1);
		assertEquals(2, property("DailyTaskCompletedNum"));
		// two done of the two a day (Global.json's DailyTask_CompletedTimes for VIP 0): the active form marks them
		bar.m_mainBtEvent.p_OnClick(bar.m_btActive, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(26) != null
				&& !GameDriver.form(26).m__isWaiting);
		assertTrue(((c_sEveryDayActiveForm) GameDriver.form(26)).p_FindDayItem(1).m_completeImg.m_visible);
		GameDriver.form(26).p_Discard();

		// the day's free reset: each task turns to its next variant
		form.m_formEvent.p_OnClick(form.m_freshDailyTaskBtn, 0, 0, 0);
		GameDriver.frames(() -> property("DailyTaskResetsNum") == 1 && form.m_TaskItemMap.p_Count() == 2
				&& GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskMap.p_Get2(done.m_Uuid) == null && !form.m__isWaiting);
		int[] ids = new int[2];
		int i = 0;
		for (c_ValueEnumerator20 e = GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskMap.p_Values().p_ObjectEnumerator(); e.p_HasNext();) {
			c_sDailyTask task = e.p_NextObject();
			ids[i++] = task.m_Id;
			assertEquals(0, task.m_RewardFlag);
		}
		java.util.Arrays.sort(ids);
		assertEquals(102, ids[0]);
		assertEquals(202, ids[1]);

		// the free reset is used: the next one asks to pay Global.json's DailyTaskResetPrice (20 CP)
		form.m_formEvent.p_OnClick(form.m_freshDailyTaskBtn, 0, 0, 0);
		c_sCommonMessageBox pay = (c_sCommonMessageBox) city.m__gameMessageBox;
		pay.m_formEvent.p_OnClick(pay.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> property("DailyTaskResetsNum") == 2 && !form.m__isWaiting);
		assertEquals(70, property("CP"));
		assertEquals(70, Holdings.property(server, 1001, "CP"));
	}
}
