/*
 * Sends an UpToGuildViceLeader request for a target character and reports the outcome through one
 * city callback used for both success and error. p_Send13 must run first, because p_OnRecv echoes
 * the m_tcid and m_tcname it stored.
 */
package com.prinozo.mjwy;

class c_sPktUpToGuildViceLeader extends c_sPktObj{
	int m_tcid=0;
	String m_tcname="";
	public final c_sPktUpToGuildViceLeader m_sPktUpToGuildViceLeader_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		// On error the callback gets the error text, -1 as the id and an empty name in place of
		// the stored values.
		GameGlobals.g_gamecity.p_OnReceiveUpToGuildViceLeader("Game.UpToGuildViceLeader", pError, -1, "");
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveUpToGuildViceLeader("Game.UpToGuildViceLeader", "", m_tcid, m_tcname);
		return true;
	}
	public final int p_Send13(String tcName,int tcId){
		m_tcid=tcId;
		m_tcname=tcName;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UpToGuildViceLeader","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tcId="+String.valueOf(m_tcid)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
