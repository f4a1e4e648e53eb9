/*
 * Pays to speed up army group aId's march, applying the same CP deduction, market and task notices
 * and top-bar refresh as the building speed-up, then fetching the army group again.
 */
package com.prinozo.mjwy;

class c_sPktSpeedUpMarch extends c_sPktObj
{
	public final c_sPktSpeedUpMarch m_sPktSpeedUpMarch_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_aId=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		// -1 goes in the slot where SetArmyGroupHero passes a hero id, since this request names no
		// hero.
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.SpeedUpMarch",m_aId,-1,bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int t_cost=0;
		t_cost=m_jsonPkt.p_GetItem3("CP",0);
		// Subtracts the reply's CP from the stored CP; a reply with CP=0 leaves it unchanged but
		// still counts a SpeedUp action below.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-t_cost,0);
		GameGlobals.g_game.m_market.p_OnCoinLost("Game.SpeedUpMarch","CP",t_cost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("SpeedUp",1);
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		// Reloads the army group so its march state matches the server.
		GameGlobals.g_gamenet.p_SendGetArmyGroup(m_aId);
		return true;
	}
	public final int p_Send6(int t_aId)
	{
		m_aId=t_aId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SpeedUpMarch","aId="+String.valueOf(m_aId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
