/*
 * Runs the city map scene: it creates the shared city model and the city map, adds its right-side
 * buttons and setting panel, and drives a small state machine. p_OnMapSceneBegin enters state 1,
 * which sends the initial data requests. p_OnMapSceneLoop, at most every 100 timer units, waits
 * for both task lists before moving to state 2, which builds the activity UI and chains to state
 * 5, where the daily sign-in check and the guide loop run.
 */
package com.prinozo.mjwy;

class c_sGsCity extends c_sGsMap
{
	c_sCityMap m_gamemap;
	c_SettingPanel m_setPanel;
	c_sButton m_btShowName;
	c_sButton m_btAssist;
	c_sActiveMgr m_activeMgr;
	int m_citySceneState;
	int m_cityLastTick;
	boolean m_SignShouldCheck;
	boolean m_SignShouldGain;
	public c_sGsCity()
	{
		m_gamemap = null;
		m_setPanel = null;
		m_btShowName = null;
		m_btAssist = null;
		m_activeMgr = new c_sActiveMgr().m_sActiveMgr_new();
		m_citySceneState = 0;
		m_cityLastTick = 0;
		m_SignShouldCheck = true;
		m_SignShouldGain = false;
	}
	public final c_sGsCity m_sGsCity_new()
	{
		super.m_sGsMap_new();
		return this;
	}
	/**
	 * States 0 and 3 have no action here; state 2 goes straight on to 5 within the same call.
	 */
	public final int p_ChgState( int state )
	{
		m_citySceneState = state;
		if (state == 0)
		{
		}
		else
		{
			if (state == 1)
			{
				// The indicator turned on here is turned off by the loop once both the primary and
				// the daily task states have arrived.
				p_SetActivityIndicator(true, (float)0.5);
				m_activeMgr.p_OnInitCmd();
				GameGlobals.g_gamenet.p_SendGetRank(1, 1, 3);
				GameGlobals.g_gamenet.p_SendGetRank(2, 1, 3);
				GameGlobals.g_gamecity.p_RequestArmyGroup(false);
				GameGlobals.g_gamenet.p_SendGetItems();
				GameGlobals.g_gamenet.p_SendGetBuffs();
				GameGlobals.g_gamenet.p_SendGetPlayerTerritories(GameGlobals.g_gamenet.m_CharacterId);
				GameGlobals.g_gamenet.p_SendGetSkills();
				GameGlobals.g_gamenet.p_SendInstanceGetState();
				GameGlobals.g_gamenet.p_SendGetPrimaryTaskState();
				GameGlobals.g_gamenet.p_SendGetDailyTask();
				GameGlobals.g_gamenet.p_SendGetResource(false);
			}
			else
			{
				if (state == 2)
				{
					m_activeMgr.p_OnInitUi2(m_uiView, m_overlayView);
					p_ChgState(5);
				}
				else
				{
					if (state == 3)
					{
					}
					else
					{
						if (state == 5)
						{
						}
					}
				}
			}
		}
		return 0;
	}
	public final String p_GetInitWallPic()
	{
		// Picks the wall image by level band of the building at -1001: level 12 falls in [10,20),
		// so i is 2 and the result is cityMap/25.jpg. Levels 40 to 98 give 28; no city model, no
		// building or a level outside [0,99) keeps 39.
		int pic = 39;
		if (GameGlobals.g_gamecity != null)
		{
			// The wall picture depends on the level of the building at location -1001
			c_sBuildingObj bo = GameGlobals.g_gamecity.p_FindBuildingByLoc(-1001);
			if (bo != null)
			{
				int[] m1 = new int[]{ 0, 5, 10, 20, 30, 40, 99 };
				int[] m2 = new int[]{ 39, 24, 25, 26, 27, 28, 28 };
				for (int i = 0; i <= 5; i = i + 1)
				{
					if (bo.m_Level >= m1[i] && bo.m_Level < m1[i + 1])
					{
						pic = m2[i];
						break;
					}
				}
			}
		}
		return "cityMap/" + String.valueOf(pic) + ".jpg";
	}
	@Override
	public final int p_OnInitMap()
	{
		// The city model is created only when absent, so an existing one is kept.
		if (GameGlobals.g_gamecity == null)
		{
			GameGlobals.g_gamecity = new c_sGameCity().m_sGameCity_new();
			GameGlobals.g_gamecity.p_Init2();
		}
		m_gamemap = new c_sCityMap().m_sCityMap_new();
		m_gamemap.p_Init12("cityMap", this, false, 1, false);
		return 0;
	}
	@Override
	public final int p_OnInitUi()
	{
		// Buttons 201 and 204 report to the scene event, which c_sGsCityEvent handles.
		m_btShowName = GameGlobals.g_game.p_NewButton2(m_uiView, "btShowName", 0, 0, m_resMgr.m_gameSysRes, 215, 0, 1, null, "", 2, null);
		m_btShowName.p_SetID(201);
		m_btShowName.p_AddCallback(m_sceneEvent);
		p_RightBtListAdd(m_btShowName);
		m_setPanel = new c_SettingPanel().m_SettingPanel_new();
		m_setPanel.p_Init15(m_uiView, GameGlobals.g_gamerecord.p_GetSoundEnable(), 0, 0, true);
		// The panel group starts at the right edge of the display.
		m_setPanel.m_group.p_SetXY(bb_display.g_Display.m_width, 0);
		p_RightBtListAdd(m_setPanel.m_settingOpenBtn);
		m_btAssist = GameGlobals.g_game.p_NewButton2(m_uiView, "btAssist", 0, 0, m_resMgr.m_gameSysRes, 229, 0, 1, null, "", 0, null);
		m_btAssist.p_SetID(204);
		m_btAssist.p_AddCallback(m_sceneEvent);
		p_RightBtListAdd(m_btAssist);
		return 0;
	}
	@Override
	public final int p_OnMapSceneBegin()
	{
		// Centres the view horizontally and at two fifths of the map height.
		m_gamemap.p_TransMapViewPos(m_gamemap.m_mapWidth / 2, m_gamemap.m_mapHeight * 2 / 5, 0);
		m_gamemap.p_RefreshView();
		GameGlobals.g_mediamgr.p_PlayBgm("city", 1);
		p_ChgState(1);
		return 0;
	}
	@Override
	public final int p_OnMapSceneDiscard()
	{
		m_gamemap.p_Discard();
		m_gamemap = null;
		if (m_btShowName != null)
		{
			m_btShowName.p_Discard();
		}
		if (m_btAssist != null)
		{
			m_btAssist.p_Discard();
		}
		if (m_setPanel != null)
		{
			m_setPanel.p_Discard();
			m_setPanel = null;
		}
		if (m_activeMgr != null)
		{
			m_activeMgr.p_Discard();
			m_activeMgr = null;
		}
		return 0;
	}
	@Override
	public final int p_OnMapSceneLoop( int timer )
	{
		m_gamemap.p_OnLoop(timer);
		// The map loops on every call, but the state checks run only once the timer has advanced
		// at least 100 since the last pass.
		if (timer >= m_cityLastTick + 100)
		{
			m_cityLastTick = timer;
			if (m_citySceneState == 0)
			{
			}
			else
			{
				if (m_citySceneState == 1)
				{
					if (GameGlobals.g_gamecity.m_TaskMgr.m_PrimaryTaskInited && GameGlobals.g_gamecity.m_TaskMgr.m_DailyTaskInited)
					{
						p_SetActivityIndicator(false, (float)0.5);
						m_mapBottomBar.m_taskTip.p_Show();
						p_ChgState(2);
					}
				}
				else
				{
					if (m_citySceneState == 2)
					{
					}
					else
					{
						if (m_citySceneState == 3)
						{
						}
						else
						{
							if (m_citySceneState == 5)
							{
								// The sign-in condition is evaluated once per scene instance; if
								// it holds, the assist jump waits until no forms are open and then
								// fires once.
								if (m_SignShouldCheck)
								{
									if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward") <= 6 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAwardStateToday") == 0 && GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("8", -1))
									{
										m_SignShouldGain = true;
									}
									m_SignShouldCheck = false;
								}
								if (m_SignShouldGain && m__formList.p_Count() == 0)
								{
									m_SignShouldGain = false;
									GameGlobals.g_game.p_AssistJump2(0, 111, -1, -1, null);
								}
								p_OnGuideLoop();
							}
						}
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetSceneEvent()
	{
		m_sceneEvent = new c_sGsCityEvent().m_sGsCityEvent_new();
		m_sceneEvent.m_scene = this;
		return 0;
	}
}
