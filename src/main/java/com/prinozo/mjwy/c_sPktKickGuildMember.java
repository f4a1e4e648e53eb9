/*
 * Asks the server to kick guild member tcId. The name is not sent but is stored so the success
 * handler can report both id and name; an error reports -1 and an empty name.
 */
package com.prinozo.mjwy;

class c_sPktKickGuildMember extends c_sPktObj{
	int m_tcid=0;
	String m_tcname="";
	public final c_sPktKickGuildMember m_sPktKickGuildMember_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveKickGuildMember("Game.KickGuildMember",error,-1,"");
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveKickGuildMember("Game.KickGuildMember","",m_tcid,m_tcname);
		return true;
	}
	public final int p_Send13(String tcName,int tcId){
		m_tcid=tcId;
		m_tcname=tcName;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"KickGuildMember","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tcId="+String.valueOf(m_tcid)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
