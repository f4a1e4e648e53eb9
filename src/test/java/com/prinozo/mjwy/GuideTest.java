package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new player's guides (F2): the stand-in starts a beginner at guide task state 0, so the city
 * starts the first guide task of GuideTask.json (10, ClientScript PlayerIntro): an NPC talks, the
 * guide points at the player's head, the info form it opens gets a talk and the guide points at its
 * close button; closing it sends FinishGuideTask, and the next guide (20, HeroIntro) starts. A
 * player at 60 gets guide task 70 (TaskIntro): the guide points at the bottom bar's task button and
 * then at the main task's goto button; the task it asks for (claim a grow task) readies it, the
 * task form comes back with the award button, and that button sends FinishGuideTask.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	@Test
	public void newPlayersFirstGuideShowsItsInfoAndTheNextGuideStarts() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.newPlayer(server);
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			GameDriver.frames(() -> guides.m_focusGuide != null);
			c_sGdPlayerIntro guide = (c_sGdPlayerIntro) guides.m_focusGuide;
			assertEquals(10, guide.m_npcTask.m_Id);
			// the NPC's talk (GuideTask 10's Msg); a tap ends it and the guide points at the head
			assertEquals("主公，这是您的头像，点击它看看您的信息吧。", guide.m_npcMessage.p_GetValue());
			guide.p_OnClick(guide.m_maskRect, 0, 0, 0);
			assertEquals(2, guide.m_stepNum);
			assertTrue(guide.m_viewFocusList.p_ObjectEnumerator().p_HasNext());

			city.m_mapTopBar.m_mainBtEvent.p_OnClick(city.m_mapTopBar.m_imgHead, 0, 0, 0);
			c_sInfoPlayerForm info = GameDriver.awaitForm(11);
			// the form's talk, then the guide points at its close button
			assertEquals(3, guide.m_stepNum);
			assertEquals("这里是您的信息，看完后关闭它。", guide.m_npcMessage.p_GetValue());
			guide.p_OnClick(guide.m_maskRect, 0, 0, 0);
			assertEquals(4, guide.m_stepNum);
			info.m_formEvent.p_OnClick(info.m__btClose, 0, 0, 0);

			// the stand-in holds the guide task done (the form asked for the player's groups)
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState") == 10);
			GameDriver.frames(() -> guides.m_focusGuide instanceof c_sGdHeroIntro);
			assertEquals(20, guides.m_focusGuide.m_npcTask.m_Id);
		} finally {
			server.stop();
		}
	}

	@Test
	public void taskGuideLeadsToItsTaskAndEndsWithFinishGuideTask() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "GuideTaskState", 60));
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			GameDriver.frames(() -> guides.m_focusGuide != null);
			c_sGdTaskIntro guide = (c_sGdTaskIntro) guides.m_focusGuide;
			assertEquals(70, guide.m_npcTask.m_Id);
			// the NPC's talk (GuideTask 70's Msg), a frame a tap
			assertNotNull(guide.m_npcImage);
			assertEquals("主公，欢迎来到新城！", guide.m_npcMessage.p_GetValue());
			guide.p_OnClick(guide.m_maskRect, 0, 0, 0);
			assertEquals("任务能指引你成长，点击下方的任务按钮看看吧。", guide.m_npcMessage.p_GetValue());
			guide.p_OnClick(guide.m_maskRect, 0, 0, 0);
			// talk over: the guide points at the task button
			assertEquals(2, guide.m_stepNum);
			assertNull(guide.m_npcGroup);
			assertTrue(guide.m_viewFocusList.p_ObjectEnumerator().p_HasNext());

			c_sGsMapBottomBar bar = city.m_mapBottomBar;
			bar.m_mainBtEvent.p_OnClick(bar.m_btTask, 0, 0, 0);
			GameDriver.frames(() -> guide.m_stepNum == 3);
			c_sLv2TaskForm main = (c_sLv2TaskForm) city.p_GetFormByNameId(18, true);
			// it now points at the main task's goto button, which jumps to the grow tasks
			assertEquals("0,18,1", main.m_maintask_interface.m_btnGoto.m_name);
			long later = System.currentTimeMillis() + 1100;
			GameDriver.frames(() -> System.currentTimeMillis() > later);
			main.m_formEvent.p_OnClick(main.m_maintask_interface.m_btnGoto, 0, 0, 0);
			GameDriver.frames(() -> GameDriver.form(18) != null && GameDriver.form(18) != main
					&& ((c_sLv2TaskForm) GameDriver.form(18)).m_currentPageIdx == 1);
			c_sLv2TaskForm grow = GameDriver.form(18);
			grow.m_formEvent.p_OnClick(grow.m_TaskItemMap.p_Get2(1).m_getTaskBtn, 0, 0, 0);
			GameDriver.frames(() -> guide.m_npcTask.m_finishFlag);
			grow.p_Discard();

			// the readied guide task brings the task form back with its award button
			GameDriver.frames(() -> GameDriver.form(18) != null
					&& ((c_sLv2TaskForm) GameDriver.form(18)).m_maintask_interface != null);
			c_sLv2TaskForm award = GameDriver.form(18);
			assertTrue(award.m_maintask_interface.m_btnGet.m_visible);
			award.m_formEvent.p_OnClick(award.m_maintask_interface.m_btnGet, 0, 0, 0);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState") == 70);
			// task 70's effect (Food 200) after the grow task's (Food 100); the guide is over
			assertEquals(300, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food"));
			assertNull(guides.m_focusGuide);
		} finally {
			server.stop();
		}
	}
}
