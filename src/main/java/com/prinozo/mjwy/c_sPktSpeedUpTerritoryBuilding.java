/*
 * Pays to speed up the territory building at map cell x, y: success deducts the reply's CP,
 * notifies the market and task manager, refreshes the map top bar in scenes 6 and 7, and
 * re-requests that territory.
 */
package com.prinozo.mjwy;

class c_sPktSpeedUpTerritoryBuilding extends c_sPktObj
{
	public final c_sPktSpeedUpTerritoryBuilding m_sPktSpeedUpTerritoryBuilding_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_x=0;
	int m_y=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnTerritoryError("Game.SpeedUpTerritoryBuilding",m_x,m_y,bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int t_cost=0;
		t_cost=m_jsonPkt.p_GetItem3("CP",0);
		// CP is read again after the set, so p_OnCoinLost receives the new balance; for example,
		// 50 held and a cost of 20 reports 20 and 30.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-t_cost,0);
		GameGlobals.g_game.m_market.p_OnCoinLost("Game.SpeedUpTerritoryBuilding","CP",t_cost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		// Counts one SpeedUp action toward task progress, using the same key as the other speed-up
		// packets.
		GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("SpeedUp",1);
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		// Both coordinates were stored at send time and are reused here to fetch the updated
		// territory.
		GameGlobals.g_gamenet.p_SendGetTerritory(m_x,m_y);
		return true;
	}
	public final int p_Send7(int t_x,int t_y)
	{
		m_x=t_x;
		m_y=t_y;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SpeedUpTerritoryBuilding","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
