/*
 * Sends a ChangeGuildLeader request for a target character id, sent as tcId, and reports to
 * g_gamecity.p_OnReceiveChangeGuildLeader. Errors carry -1 and an empty name in place of the
 * target.
 */
package com.prinozo.mjwy;

class c_sPktChangeGuildLeader extends c_sPktObj{
	int m_tcid=0;
	String m_tcname="";
	public final c_sPktChangeGuildLeader m_sPktChangeGuildLeader_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveChangeGuildLeader("Game.ChangeGuildLeader",t_err,-1,"");
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveChangeGuildLeader("Game.ChangeGuildLeader","",m_tcid,m_tcname);
		return true;
	}
	public final int p_Send13(String t_tcname,int t_tcid){
		m_tcid=t_tcid;
		// Only the id goes into the request; the name is kept solely so that p_OnRecv can pass it
		// to the callback.
		m_tcname=t_tcname;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ChangeGuildLeader","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tcId="+String.valueOf(m_tcid)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
