/*
 * Assigns hero hId to army group aId with value s on the game server, reporting success to
 * p_OnSetArmyGroupHero and failure to p_OnArmyGroupError.
 */
package com.prinozo.mjwy;

class c_sPktSetArmyGroupHero extends c_sPktObj
{
	public final c_sPktSetArmyGroupHero m_sPktSetArmyGroupHero_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_aId=0;
	int m_hId=0;
	int m_s=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.SetArmyGroupHero",m_aId,m_hId,bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int t_ob=0;
		t_ob=m_s;
		// The argument order differs from the request, going group id, then s, then hero id, and s
		// is the value stored at send time, not one read from the reply.
		GameGlobals.g_gamecity.p_OnSetArmyGroupHero(m_aId,t_ob,m_hId);
		return true;
	}
	public final int p_Send3(int t_aId,int t_hId,int t_s)
	{
		m_aId=t_aId;
		m_hId=t_hId;
		m_s=t_s;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SetArmyGroupHero","aId="+String.valueOf(m_aId)+"&hId="+String.valueOf(m_hId)+"&s="+String.valueOf(m_s)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
