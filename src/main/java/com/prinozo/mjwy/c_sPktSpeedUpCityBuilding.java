/*
 * Pays to speed up the city building at location loc: on success the CP in the reply is deducted
 * locally, the market and task manager are notified, the map top bar is refreshed when shown, and
 * the building is fetched again.
 */
package com.prinozo.mjwy;

class c_sPktSpeedUpCityBuilding extends c_sPktObj
{
	public final c_sPktSpeedUpCityBuilding m_sPktSpeedUpCityBuilding_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_loc=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnCityBuildingError("Game.SpeedUpCityBuilding",m_loc,bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int t_cost=0;
		t_cost=m_jsonPkt.p_GetItem3("CP",0);
		// Local CP becomes the current value minus the reply's CP; for example, 120 held with
		// CP=30 in the reply gives 90, and p_OnCoinLost then gets 30 and 90.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-t_cost,0);
		GameGlobals.g_game.m_market.p_OnCoinLost("Game.SpeedUpCityBuilding","CP",t_cost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("SpeedUp",1);
		// Only in scenes 6 and 7 is the scene cast to c_sGsMap to reach m_mapTopBar; other scenes
		// skip the refresh.
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		// Re-requests the building so its local state reflects the speed-up.
		GameGlobals.g_gamenet.p_SendGetCityBuilding(m_loc);
		return true;
	}
	public final int p_Send6(int t_loc)
	{
		m_loc=t_loc;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SpeedUpCityBuilding","loc="+String.valueOf(m_loc)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
