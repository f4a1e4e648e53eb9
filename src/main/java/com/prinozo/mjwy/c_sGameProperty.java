/*
 * Holds the player's game properties and reacts when the base class reports changes.
 * p_OnUpdateByJsonItem dispatches on the property name to refresh open forms in the current scene
 * or to send map requests. p_OnUpdateIntValue adds decreases of BP, CP and Soul to running totals,
 * recomputes wood and food rates, and passes every real change to the task manager. Instance
 * progress is kept as a bitmask built from m_InstanceLevelFlag. A cached last X/Y position decides
 * when map data is fetched again.
 */
package com.prinozo.mjwy;

class c_sGameProperty extends c_sProperty
{
	c_IntMap m_instanceCompleteMap = new c_IntMap().m_IntMap_new();
	/**
	 * Index 0 holds 0 so that the index equals the level number, giving bits 1, 2 and 4 for levels
	 * 1 to 3.
	 */
	int[] m_InstanceLevelFlag = new int[] { 0, 1, 2, 4 };
	/**
	 * -1 means no position has been received yet; the first X and Y updates fill these.
	 */
	int m_LastX = -1;
	int m_LastY = -1;

	public final c_sGameProperty m_sGameProperty_new()
	{
		super.m_sProperty_new();
		return this;
	}

	@Override
	public final int p_Clear2()
	{
		super.p_Clear2();
		this.m_instanceCompleteMap.p_Clear2();
		return 0;
	}

	public final int p_GuideTaskId()
	{
		// Tens and above give the current task and 10 is added, so a state of 37 yields 40.
		return p_GetIntValue("GuideTaskState") / 10 * 10 + 10;
	}

	public final int p_GuideTaskStep()
	{
		// The units digit is the step, so a state of 37 yields 7.
		return p_GetIntValue("GuideTaskState") % 10;
	}

	/**
	 * Returns a nonzero bitmask when playable and 0 when not; a level index of 0 returns the
	 * instance's own completion mask.
	 */
	public final int p_InstanceCanPlay(int t_instanceId, int t_levelIndex)
	{
		int cancanplay = 0;
		c_sInstanceCfg instanceCfg = GameGlobals.g_gameconfig.p_GetInstanceCfg(t_instanceId);
		// A missing or closed config, or a required city level above the player's, makes the
		// instance unplayable.
		if ((instanceCfg == null) || (!instanceCfg.m_IsOpened) || (instanceCfg.m_CityLevel > GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityLevel")))
		{
			cancanplay = 0;
		}
		else
		{
			cancanplay = p_InstanceCompleteRate(t_instanceId);
			if (t_levelIndex != 0)
			{
				// Ids from 100 to 199: level 1 is always playable, and level n needs level n-1 of
				// the same instance, so level 3 tests bit 2.
				if (t_instanceId / 100 - 1 == 0)
				{
					if (t_levelIndex == 1)
					{
						cancanplay = this.m_InstanceLevelFlag[1];
					}
					else
					{
						int l1complete = p_InstanceCompleteRate(t_instanceId);
						cancanplay = l1complete & this.m_InstanceLevelFlag[(t_levelIndex - 1)];
					}
				}
				else
				{
					// Other instances depend on the instance 100 lower at the same level, so id
					// 205 at level 2 needs bit 2 of instance 105.
					int l1complete = p_InstanceCompleteRate(t_instanceId - 100);
					cancanplay = l1complete & this.m_InstanceLevelFlag[t_levelIndex];
				}
			}
		}
		return cancanplay;
	}

	/**
	 * Sets one bit for each level whose saved best stage, taken as the last two digits of
	 * m_passStageMaxId, reaches that level's stage count. For example, 5 stages and a value of 305
	 * give 5 >= 5, which sets the bit.
	 */
	public final int p_InstanceCompleteRate(int t_instanceId)
	{
		int completerate = 0;
		c_sInstanceCfg instcfg = GameGlobals.g_gameconfig.p_GetInstanceCfg(t_instanceId);
		for (int i = 0; i <= 2; i++)
		{
			c_sInstanceData instanceSav = GameGlobals.g_gamecity.p_GetInstanceSav(i + 1, t_instanceId);
			if ((instanceSav != null) && (instcfg.m_Levels[i].m_Stages.p_Count() <= instanceSav.m_passStageMaxId % 100))
			{
				completerate |= this.m_InstanceLevelFlag[(i + 1)];
			}
		}
		return completerate;
	}

	@Override
	public final int p_OnBuffUpdate(String t_name, int t_IsEnd, int t_DefTime)
	{
		// The base update runs first. If a buff with this name is then found, its configured
		// effect is applied to the city.
		super.p_OnBuffUpdate(t_name, t_IsEnd, t_DefTime);
		c_sBuff buff = p_BuffFind(t_name);
		if (buff != null)
		{
			GameGlobals.g_gamecity.p_ApplyEffect(buff.m_cfg.m_Effect, 1, null, 0, true, "");
		}
		return 0;
	}

	@Override
	public final int p_OnDiscard()
	{
		super.p_OnDiscard();
		this.m_instanceCompleteMap = null;
		return 0;
	}

	@Override
	public final int p_OnUpdateByJsonItem(String t_propertyName, c_JSONDataItem t_pItem, int t_flag)
	{
		String sLname = t_propertyName;
		if (sLname.compareTo("MaxStorage") == 0)
		{
			// The scene ids 6 and 7 are used here as given; only those scenes are cast to c_sGsMap
			// to reach the top bar.
			if (GameGlobals.g_game.m_gameSceneId == 6)
			{
				c_sLv2BaseForm curform = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
				if ((curform != null) && (bb_std_lang.as(c_sInfoBuilding.class, curform).m_buildingNameId == 1006))
				{
					bb_std_lang.as(c_sInfoBuilding.class, curform).p_OnUpdateBuilding2(-1, -1);
				}
			}
			if ((GameGlobals.g_game.m_gameSceneId == 6) || (GameGlobals.g_game.m_gameSceneId == 7))
			{
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		else if (sLname.compareTo("FavLocation") == 0)
		{
			String favJsonStr = t_pItem.p_ToString();
			GameGlobals.g_gamecity.p_OnRecvCollectList(favJsonStr);
		}
		else if (sLname.compareTo("Protect") == 0)
		{
			// Nothing to do for this property
		}
		else if (sLname.compareTo("CubeKey") == 0)
		{
			if ((GameGlobals.g_game.m_gameSceneId == 6) || (GameGlobals.g_game.m_gameSceneId == 7))
			{
				c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5, true);
				if (form != null)
				{
					bb_std_lang.as(c_sGambleForm.class, form).p_OnUpdateCubeKey(t_pItem.p_ToInt());
				}
			}
		}
		else if (sLname.compareTo("ProtectTime") == 0)
		{
			// The value is stored negated. In scene 7 the world map shield at the player's X/Y is
			// refreshed with the protect id read back through p_GetProtect.
			p_SetIntValue(t_propertyName, -t_pItem.p_ToInt(), t_flag);
			if (GameGlobals.g_game.m_gameSceneId == 7)
			{
				c_sWorldMap map = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap;
				if (map != null)
				{
					c_sProtect protect = new c_sProtect().m_sProtect_new();
					p_GetProtect(protect);
					map.p_ShieldUpdate(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"), GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"), protect.m_Id);
				}
			}
		}
		else if (sLname.compareTo("X") == 0)
		{
			// Only the first X value seeds the cache; later X updates leave it unchanged so the Y
			// handler can compare against the previous position.
			if (this.m_LastX == -1)
			{
				this.m_LastX = t_pItem.p_ToInt();
			}
		}
		else if (sLname.compareTo("Y") == 0)
		{
			if (this.m_LastY == -1)
			{
				this.m_LastY = t_pItem.p_ToInt();
			}
			// Compares the stored position with the cached one. On a move, or when no world map
			// node exists at the position, map data for both the old and new positions is
			// requested, the cache is updated, and scene 7 moves the view to the new spot. On the
			// first update only the missing node can trigger this.
			int x = p_GetIntValue("X");
			int y = p_GetIntValue("Y");
			if ((this.m_LastX != x) || (this.m_LastY != y) || (GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(x, y) == null))
			{
				GameGlobals.g_gamenet.p_SendGetMap2(this.m_LastX, this.m_LastY);
				GameGlobals.g_gamenet.p_SendGetMap2(x, y);
				this.m_LastX = x;
				this.m_LastY = y;

				if (GameGlobals.g_game.m_gameSceneId == 7)
				{
					bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).p_MapGotoPos(x, y);
				}
			}
		}
		else if (sLname.compareTo("PvpBuyTimesToday") == 0)
		{
			c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21, true);
			if (form != null)
			{
				bb_std_lang.as(c_sLv2PVPForm.class, form).p_OnReceiveMyPvpCount();
			}
		}
		else if (sLname.compareTo("PvpUsedToday") == 0)
		{
			c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21, true);
			if (form != null)
			{
				bb_std_lang.as(c_sLv2PVPForm.class, form).p_OnReceiveMyPvpCount();
			}
		}
		else if (sLname.compareTo("VipAward") == 0)
		{
			c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118, true);
			if (form != null)
			{
				bb_std_lang.as(c_sRechargeFormByCocos.class, form).p_OnReceiveMyVipAwawd();
			}
		}
		else if (sLname.compareTo("DailyTaskCompletedNum") == 0)
		{
			c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(26, true);
			if (form != null)
			{
				bb_std_lang.as(c_sEveryDayActiveForm.class, form).p_OnReceiveMyCompleted();
			}
		}
		else if (sLname.compareTo("NewServerAward") == 0)
		{
			c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(25, true);
			if (form != null)
			{
				bb_std_lang.as(c_sEveryDayWealForm.class, form).p_OnReceiveMyNewServerAward();
			}
		}
		else if (sLname.compareTo("VIP") == 0)
		{
			if ((GameGlobals.g_game.m_gameSceneId == 6) || (GameGlobals.g_game.m_gameSceneId == 7))
			{
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateFaceImg();
				c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118, true);
				if (form != null)
				{
					bb_std_lang.as(c_sRechargeFormByCocos.class, form).p_OnBuyVip2("", "");
				}
			}
		}
		else if ((sLname.compareTo("BuildChannel") == 0) && (
			(GameGlobals.g_game.m_gameSceneId == 6) || (GameGlobals.g_game.m_gameSceneId == 7)))
		{
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_Resort();
		}
		return 0;
	}

	@Override
	public final int p_OnUpdateIntValue(String t_fieldName, int t_oldValue, int t_newValue)
	{
		String sLname = t_fieldName;
		if (sLname.compareTo("BP") == 0)
		{
			if (t_newValue < t_oldValue)
			{
				// Only decreases count as spending, so BP going from 100 to 70 adds 30 to
				// TotalBPExpend; increases are ignored.
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("TotalBPExpend", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalBPExpend") + (t_oldValue - t_newValue), 0);
			}
		}
		else if (sLname.compareTo("CP") == 0)
		{
			if (t_newValue < t_oldValue)
			{
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("TotalCPExpend", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalCPExpend") + (t_oldValue - t_newValue), 0);
			}
		}
		else if (sLname.compareTo("TotalPlunderResource") == 0)
		{
		}
		else if (sLname.compareTo("WoodYieldRate") == 0)
		{
			int woodYield = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("WoodYield");
			// The rate is the yield plus a percentage bonus with integer division, so a yield of
			// 250 at 20 gives 250 + 5000/100 = 300.
			p_SetIntValue("WoodRate", woodYield + woodYield * t_newValue / 100, 0);
		}
		else if (sLname.compareTo("FoodYieldRate") == 0)
		{
			int foodYield = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FoodYield");
			p_SetIntValue("FoodRate", foodYield + foodYield * t_newValue / 100, 0);
		}
		else if (sLname.compareTo("Soul") == 0)
		{
			if (t_newValue < t_oldValue)
			{
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("TotalSoulUsed", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalSoulUsed") + (t_oldValue - t_newValue), 0);
			}
		}
		else if (sLname.compareTo("Grade") == 0)
		{
			// At grade 800 or above the chat length limit is raised to 9999; nothing here lowers
			// it again.
			if (t_newValue >= 800)
			{
				GameGlobals.g_gameconfig.m_ChatMessageLengthLimit = 9999;
			}
		}
		else if (sLname.compareTo("GuildId") == 0)
		{
			// A nonzero guild id fetches the guild's properties, and zero fetches the player's own
			// applications.
			if (t_newValue != 0)
			{
				GameGlobals.g_gamenet.p_SendGetGuildProperties();
			}
			else
			{
				GameGlobals.g_gamenet.p_SendGetMyApply();
			}
		}
		else if (sLname.compareTo("GuideTaskState") == 0)
		{
		}
		else if (sLname.compareTo("CityLevel") == 0)
		{
			GameGlobals.g_game.m_market.p_OnSetLevel(t_newValue);
		}
		// Runs after the per-field handling and only on a real change, so writing an unchanged
		// value never notifies the task manager.
		if (t_oldValue != t_newValue)
		{
			GameGlobals.g_gamecity.m_TaskMgr.p_OnGamePropertyChange(t_fieldName, t_oldValue, t_newValue);
		}
		return 0;
	}

	@Override
	public final int p_OnUpdateStringValue(String t_fieldName, String t_oldValue, String t_newValue)
	{
		return 0;
	}

	/**
	 * Returns the remaining time of the BuildChannel buff, or 0 when that buff is absent.
	 */
	public final int p_RentBuildChannel()
	{
		int lefttime = 0;
		c_sBuff buff = p_BuffFind("BuildChannel");
		if (buff != null)
		{
			lefttime = buff.p_LeftTime(0);
		}
		return lefttime;
	}

	public final int p_RentBuildChannelCnt()
	{
		int vipLevel = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP");
		int cnt = 0;
		// Two channels are subtracted, and one more at VIP level 3, so a BuildChannel of 4 at VIP
		// 3 gives 1.
		cnt = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuildChannel") - 2;
		if (vipLevel == 3)
		{
			cnt--;
		}
		return cnt;
	}
}
