package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new player's guides, taken by taps on the screen as a finger gives them to the game's view:
 * the stand-in starts a beginner at guide task state 0, so the city starts the first guide task of
 * GuideTask.json (10, ClientScript PlayerIntro): an NPC talks (a tap goes on), the guide points at
 * the player's head, the info form it opens gets a talk and the guide points at its close button;
 * closing it sends FinishGuideTask, and the next guide (20, HeroIntro) starts; the player taps on
 * through it and ArmyIntro (30) to the instance guide (40). Each tap lands where
 * the guide shows it, so anything lying over that point takes it instead. A player at 460 without a
 * faction gets guide task 470 (FactionIntro): the guide points at the bottom bar's task button, then
 * at the main task's goto button, whose jump (GuideTask 470's ClientRule) opens the faction form;
 * choosing a faction there readies the guide task. A player past FactionIntro's award, with today's
 * sign-in not taken, starts the game into WorldIntro, whose task button and goto lead into the
 * world before the sign-in opens. A player at 340 gets guide task 350 (PvpIntro),
 * which leads by taps into the arena and through a challenge; back from the battle it points at
 * the arena's close button, and the task form's get button then takes the award. A player at 190
 * holding only the awards of the rows before it appoints, at ArmySet1's arrows, the heroes row 190 gives.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	/** A tap at the middle of the frame the guide shows. */
	private static void tapFocus(c_sGuideBase guide) throws Exception {
		c_sGroup focus = guide.m_viewFocusList.p_ObjectEnumerator().p_NextObject();
		GameDriver.tapDisplay(focus.m_x, focus.m_y);
	}

	/** A tap where the guide asks for one, once it shows it: anywhere on its talk, else at its frame; then frames until it goes on. */
	private static void tapOn(c_sGuideManager guides) throws Exception {
		GameDriver.frames(() -> guides.m_focusGuide != null);
		c_sGuideBase guide = guides.m_focusGuide;
		int step = guide.m_stepNum;
		GameDriver.frames(() -> guide.m_npcTalkId != 0 || guide.m_viewFocusList.p_ObjectEnumerator().p_HasNext());
		if (guide.m_npcTalkId != 0) {
			GameDriver.tapDisplay(40, 40);
		} else {
			tapFocus(guide);
		}
		GameDriver.frames(() -> guides.m_focusGuide != guide || guide.m_stepNum != step);
	}

	/** A player at that guide task state who holds only what the GuideTask rows up to it award; returns the next row's guide once it runs. */
	private static c_sGuideBase nextGuideOnAwards(StandInServer server, int state) throws Exception {
		GameDriver.returningPlayer(server, id -> {
			Holdings.property(server, id, "GuideTaskState", state);
			c_ValueEnumerator34 rows = GameGlobals.g_gameconfig.m_NpcTaskCfgMap.p_Values().p_ObjectEnumerator();
			while (rows.p_HasNext()) {
				c_sNpcTaskCfg row = rows.p_NextObject();
				if (row.m_Id <= state) {
					Holdings.award(server, id, row.m_Effect);
				}
			}
		});
		c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
		GameDriver.frames(() -> guides.m_focusGuide != null);
		assertEquals(state + 10, guides.m_focusGuide.m_npcTask.m_Id);
		return guides.m_focusGuide;
	}

	@Test
	public void newPlayerTapsThroughTheFirstGuidesToTheInstanceGuide() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.newPlayer(server);
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			GameDriver.frames(() -> guides.m_focusGuide != null);
			c_sGdPlayerIntro guide = (c_sGdPlayerIntro) guides.m_focusGuide;
			assertEquals(10, guide.m_npcTask.m_Id);
			// the NPC's talk (GuideTask 10's Msg); a tap on the screen ends it and the guide
			// points at the head
			assertEquals("主公，这是您的头像，点击它看看您的信息吧。", guide.m_npcMessage.p_GetValue());
			GameDriver.tapDisplay(40, 40);
			assertEquals(2, guide.m_stepNum);

			tapFocus(guide);
			GameDriver.awaitForm(11);
			// the form's talk, then the guide points at its close button
			GameDriver.frames(() -> guide.m_stepNum == 3);
			assertEquals("这里是您的信息，看完后关闭它。", guide.m_npcMessage.p_GetValue());
			GameDriver.tapDisplay(40, 40);
			assertEquals(4, guide.m_stepNum);
			tapFocus(guide);

			// the form closed; the stand-in holds the guide task done (the form asked for the
			// player's groups)
			assertNull(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11, true));
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState") == 10);
			GameDriver.frames(() -> guides.m_focusGuide instanceof c_sGdHeroIntro);
			assertEquals(20, guides.m_focusGuide.m_npcTask.m_Id);

			// HeroIntro, then ArmyIntro, whose beginner's group has a hero in its first slot: the
			// guide shows the group and points at the close, and the stand-in holds the task done
			while (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState") < 30) {
				tapOn(guides);
			}
			GameDriver.frames(() -> guides.m_focusGuide instanceof c_sGdInstanceIntro);
		} finally {
			server.stop();
		}
	}

	@Test
	public void factionGuideLeadsThroughTheTaskFormsGotoToTheFactionChosen() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "GuideTaskState", 460));
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			GameDriver.frames(() -> guides.m_focusGuide != null);
			c_sGdFactionIntro guide = (c_sGdFactionIntro) guides.m_focusGuide;
			assertEquals(470, guide.m_npcTask.m_Id);
			// the guide points at the bottom bar's task button
			assertEquals(1, guide.m_stepNum);
			tapFocus(guide);
			c_sLv2TaskForm main = GameDriver.awaitForm(18);
			GameDriver.frames(() -> guide.m_stepNum == 2);
			// then at the main task's goto button, whose jump opens the faction form
			assertTrue(main.m_maintask_interface.m_btnGoto.m_visible);
			assertEquals("0,129", main.m_maintask_interface.m_btnGoto.m_name);
			tapFocus(guide);
			c_sLv2SelFactionForm form = GameDriver.awaitForm(129);
			assertEquals(1000, guide.m_stepNum);

			// the second faction, its button, OK: the guide task is ready
			form.m_formEvent.p_OnClick(form.m_cocos_scene.p_GetObjById(11000), 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_btSelFaction, 0, 0, 0);
			c_sCommonMessageBox box = (c_sCommonMessageBox) GameGlobals.g_game.m_gameScene.m__gameMessageBox;
			box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
			GameDriver.frames(() -> guide.m_npcTask.m_finishFlag);
			assertEquals(100, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void worldGuideAfterAFactionRestartLeadsThroughTheTaskFormsGotoIntoTheWorld() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			// the faction chosen and FactionIntro's award taken (its row's state); today's sign-in not taken
			c_sGsCity city = GameDriver.returningPlayer(server, id -> {
				c_ValueEnumerator34 rows = GameGlobals.g_gameconfig.m_NpcTaskCfgMap.p_Values().p_ObjectEnumerator();
				while (rows.p_HasNext()) {
					c_sNpcTaskCfg row = rows.p_NextObject();
					if (row.m_ClientScript.equals("FactionIntro")) {
						Holdings.property(server, id, "GuideTaskState", row.m_Id);
					}
				}
				GameDriver.request(server, "SelectFaction", "cid=" + id + "&fId=0");
				Holdings.property(server, id, "PlayerAwardStateToday", 0);
			});
			// once the city has had its sign-in check (and a sign-in form it opens shows)
			GameDriver.frames(() -> !city.m_SignShouldCheck && !city.m_SignShouldGain
					&& (city.p_GetFormByNameId(111, false) == null || city.p_GetFormByNameId(111, false).m__showState == 2));
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			GameDriver.frames(() -> guides.m_focusGuide != null);
			c_sGdWorldIntro guide = (c_sGdWorldIntro) guides.m_focusGuide;
			// the task button, then the main task's goto, whose jump enters the world
			assertEquals(1, guide.m_stepNum);
			tapFocus(guide);
			c_sLv2TaskForm main = GameDriver.awaitForm(18);
			GameDriver.frames(() -> guide.m_stepNum == 2);
			assertEquals("2,0", main.m_maintask_interface.m_btnGoto.m_name);
			tapFocus(guide);
			GameDriver.frames(() -> GameGlobals.g_game.m_gameSceneId == 7 && guide.m_stepNum == 5);
		} finally {
			server.stop();
		}
	}

	@Test
	public void pvpGuideLeadsThroughAnArenaBattleToItsAward() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			// another player defends in the arena
			GameDriver.joinArena(server, GameDriver.otherPlayer(server, 20001, "rival"));
			GameDriver.returningPlayer(server, id -> Holdings.property(server, id, "GuideTaskState", 340));
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			GameDriver.frames(() -> guides.m_focusGuide != null);
			c_sGdPvpIntro guide = (c_sGdPvpIntro) guides.m_focusGuide;
			assertEquals(350, guide.m_npcTask.m_Id);
			// the task button, the goto, the arena on the map, its enter button; the mirror form's
			// talk, its army button, the group's talk, its arena button; the rivals' talk, the challenge
			int[] steps = {1, 2, 3, 4, 56, 6, 8, 9, 11, 12};
			for (int step : steps) {
				GameDriver.frames(() -> guide.m_stepNum == step);
				tapOn(guides);
			}
			GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sBattleScene && GameGlobals.g_game.m_gameScene.m_isLoaded);
			c_sBattleScene battle = (c_sBattleScene) GameGlobals.g_game.m_gameScene;
			GameDriver.frames(() -> battle.m_battleState == 2);
			GameDriver.tapDisplay(battle.m_battleGui.m_btExit.m_x, battle.m_battleGui.m_btExit.m_y);
			// back in the arena the guide talks and points at its close button
			GameDriver.frames(() -> guide.m_stepNum == 15);
			assertEquals("挑战完成，关闭竞技场吧。", guide.m_npcMessage.p_GetValue());
			GameDriver.tapDisplay(40, 40);
			GameDriver.frames(() -> guide.m_stepNum == 16);
			tapFocus(guide);
			// the task form offers the award: its get button
			c_sFlashButton get = ((c_sLv2TaskForm) GameDriver.awaitForm(18)).m_maintask_interface.m_btnGet;
			assertTrue(get.m_visible);
			int wood = Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "Wood");
			GameDriver.tapDisplay(get.m_x, get.m_y);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState") == 350);
			assertEquals(wood + 500, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "Wood"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void strengthenGuideIsPaidByTheAwardsOfTheRowsBeforeIt() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			// a player at 170 who holds only what GuideTask rows 10-170 award
			c_sGdHeroStrengthen guide = (c_sGdHeroStrengthen) nextGuideOnAwards(server, 170);
			c_sGuideManager guides = GameGlobals.g_gamecity.m_GuideMgr;
			// the task button, the goto, the first hero's card, its strengthen button; the form, its
			// talk, Use BP; the addons, the talk, Save; the addons, the talk, the close
			while (guide.m_stepNum != 99) {
				tapOn(guides);
			}
			// the row is done: the bottom bar's task button, the task form's get button
			GameDriver.frames(() -> guide.m_npcTask.m_finishFlag);
			c_sSysMainBtn task = ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btTask");
			GameDriver.tapDisplay(task.m_x, task.m_y);
			c_sFlashButton get = ((c_sLv2TaskForm) GameDriver.awaitForm(18)).m_maintask_interface.m_btnGet;
			GameDriver.tapDisplay(get.m_x, get.m_y);
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuideTaskState") == 180);
		} finally {
			server.stop();
		}
	}

	@Test
	public void armyGuideAppointsTheHeroesTheRowsBeforeItGive() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			// a player at 190 who holds only what GuideTask rows 10-190 award (190 gives two heroes)
			c_sGdArmySet1 guide = (c_sGdArmySet1) nextGuideOnAwards(server, 190);
			// the bottom bar's army button; twice the guide's arrow at an empty slot of the first
			// group, a hero in the select form that opens there, its appoint button
			c_sSysMainBtn army = ((c_sGsMap) GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btArmyGroup");
			GameDriver.tapDisplay(army.m_x, army.m_y);
			for (int n = 0; n < 2; n++) {
				GameDriver.frames(() -> guide.m_arrowTip != null && guide.m_focusCard != null && guide.m_focusCard.m_hero == null);
				c_sMiniHeroInArmy slot = guide.m_focusCard;
				GameDriver.tap(slot.m_cardBgImg.m_bound);
				c_sHeroSelectForm select = GameDriver.awaitForm(7);
				GameDriver.frames(() -> select.m_cardList.p_Count() > 0);
				GameDriver.tap(((c_sHeroCard) select.m_cardList.p_Get2(0)).m_cardBgImg.m_bound);
				GameDriver.tap(select.m_btAppoint.m_boundImage.m_bound);
				GameDriver.frames(() -> slot.m_hero != null);
			}
			GameDriver.frames(() -> guide.m_npcTask.m_finishFlag);
		} finally {
			server.stop();
		}
	}
}
