/*
 * Stops practice for army group aId on the game server; on success it sends three follow-up
 * requests to refresh resources, the group's heroes and the group itself, while failure goes to
 * p_OnArmyGroupError with -1 in the hero slot.
 */
package com.prinozo.mjwy;

class c_sPktStopPractice extends c_sPktObj
{
	public final c_sPktStopPractice m_sPktStopPractice_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_aId=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.StopPractice",m_aId,-1,bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamenet.p_SendGetResource(false);
		GameGlobals.g_gamenet.p_SendGetHeros(m_aId);
		GameGlobals.g_gamenet.p_SendGetArmyGroup(m_aId);
		return true;
	}
	public final int p_Send6(int t_aId)
	{
		m_aId=t_aId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"StopPractice","aId="+String.valueOf(m_aId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
