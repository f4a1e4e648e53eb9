/*
 * Claims the award of a single daily task. p_Send6 stores the task id in m_tId before sending, so
 * both the success path and the error path can report which task the reply belongs to. An empty
 * error string marks success and the error text marks failure.
 */
package com.prinozo.mjwy;

class c_sPktAcceptDailyTaskAward extends c_sPktObj
{
	int m_tId=0;
	public final c_sPktAcceptDailyTaskAward m_sPktAcceptDailyTaskAward_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveAcceptDailyTaskAward("Game.AcceptDailyTaskAward",error,m_tId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveAcceptDailyTaskAward("Game.AcceptDailyTaskAward","",m_tId);
		return true;
	}
	public final int p_Send6(int tId)
	{
		this.m_tId=tId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"AcceptDailyTaskAward","tId="+String.valueOf(m_tId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
