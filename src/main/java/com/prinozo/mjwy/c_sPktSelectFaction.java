/*
 * Asks the game server to select faction m_fId and forwards the reply's Faction, X and Y items,
 * together with the requested id, to g_gamecity.p_OnSelectFaction.
 */
package com.prinozo.mjwy;

class c_sPktSelectFaction extends c_sPktObj
{
	public final c_sPktSelectFaction m_sPktSelectFaction_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_fId=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		// On failure there are no reply items to read, so faction, X and Y are passed as 0.
		GameGlobals.g_gamecity.p_OnSelectFaction("Game.SelectFaction",bj_data_err,m_fId,0,0,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int t_f=0;
		int t_x=0;
		int t_y=0;
		t_f=m_jsonPkt.p_GetItem3("Faction",0);
		t_x=m_jsonPkt.p_GetItem3("X",0);
		t_y=m_jsonPkt.p_GetItem3("Y",0);
		// The callback receives both the id that was requested and the Faction item from the
		// reply.
		GameGlobals.g_gamecity.p_OnSelectFaction("Game.SelectFaction","",m_fId,t_f,t_x,t_y);
		return true;
	}
	public final int p_Send6(int t_fId)
	{
		m_fId=t_fId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SelectFaction","fId="+String.valueOf(m_fId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
