/*
 * Caches the army ids reported for one map position and page, and throttles the network requests
 * that refill the cache. p_RequestUpdate clears the cache and sends the query; the replies then
 * arrive through p_OnUpdateArmy, one id per call, and end with p_OnUpdateArmysFinish, which stamps
 * the refresh time.
 */
package com.prinozo.mjwy;

class c_sTerrainArmyGroups
{
	c_List20 m_armyList = new c_List20().m_List_new();	
	c_IntMap m_armyMap = new c_IntMap().m_IntMap_new();
	int m_armyUiPage = 0;
	int m_x = 0;	
	int m_y = 0;	
	int m_requestUpdateTick = 0;	
	int m_updateTick = 0;	

	public final c_sTerrainArmyGroups m_sTerrainArmyGroups_new()
	{

		return this;
	}

	public final int p_ArmyCount()
	{

		return m_armyList.p_Count();
	}

	public final int p_Clear()
	{

		m_armyList.p_Clear2();
		m_armyMap.p_Clear2();

		return 0;
	}

	public final int p_Discard()
	{

		p_Clear();

		m_armyList = null;
		m_armyMap = null;

		return 0;
	}

	public final int p_Init16(int armyUiPage, int x, int y)
	{

		this.m_armyUiPage = armyUiPage;
		this.m_x = x;
		this.m_y = y;

		return 0;
	}

	public final int p_OnUpdateArmy(int armyId)
	{

		// The map only marks ids already seen, so a repeated id is ignored while the list keeps
		// the order of first arrival.
		if (m_armyMap.p_FindNode2(armyId) == null)
		{
			m_armyList.p_AddLast20(bb_sg_common.g_INTEGER(armyId));
			m_armyMap.p_Add2(armyId, 1);
		}

		return 0;
	}

	public final int p_OnUpdateArmysFinish()
	{

		m_updateTick = NativeTime.GetTickCount();
		m_requestUpdateTick = 0;
		if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7)
		{
			// Position (-1, -1) on page 1 drives the bottom bar warning, which is on when at least
			// one id arrived.
			if (m_x == -1 && m_y == -1 && m_armyUiPage == 1)
			{
				boolean bHasEnemy = m_armyList.p_Count() > 0;
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetEnemyWarn(bHasEnemy);
			}
		}

		return 0;
	}

	/**
	 * Returns false while a request sent under 15 s ago is pending, and true if the cache was
	 * refreshed under 15 s ago. E.g. a finish at t=12000 makes calls up to t=26999 return true;
	 * the next call clears the cache, sends for page 1 or 2 and returns false.
	 */
	public final boolean p_RequestUpdate()
	{


		boolean retval = false;
		int tn = NativeTime.GetTickCount();

		// at most one request and one refresh every 15 seconds
		if (m_requestUpdateTick > 0 && tn < m_requestUpdateTick + 15000)
		{
			return retval;
		}

		if (m_updateTick > 0 && tn < m_updateTick + 15000)
		{
			retval = true;
			return retval;
		}

		p_Clear();

		if (m_armyUiPage == 1)
		{
			GameGlobals.g_gamenet.p_SendGetEnemyArmyGroup(m_x, m_y);
		}
		else if (m_armyUiPage == 2)
		{
			GameGlobals.g_gamenet.p_SendGetFriendArmyGroup(m_x, m_y);
		}

		m_requestUpdateTick = tn;

		return retval;
	}

}
