/*
 * Sends LockSkill for skill sId and reports to the city's lock-skill handler with the stored id.
 * It passes the error text on failure, or an empty string on success.
 */
package com.prinozo.mjwy;

class c_sPktLockSkill extends c_sPktObj{
	int m_sId=0;
	public final c_sPktLockSkill m_sPktLockSkill_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnRecvLockSkill("Game.LockSkill",error,m_sId);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnRecvLockSkill("Game.LockSkill","",m_sId);
		return true;
	}
	public final int p_Send6(int sId){
		m_sId=sId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"LockSkill","sId="+String.valueOf(m_sId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
