/*
 * Sends a CannelUpdateGuildTech request naming a tech id, sent as tId, and reports the result to
 * g_gamecity.p_OnReceiveCannelUpdateGuildTech.
 */
package com.prinozo.mjwy;

class c_sPktCannelUpdateGuildTech extends c_sPktObj{
	int m_techid=0;
	public final c_sPktCannelUpdateGuildTech m_sPktCannelUpdateGuildTech_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		// On failure the id passed on is -1 rather than m_techid, so the handler gets no tech id
		// for a failed request.
		GameGlobals.g_gamecity.p_OnReceiveCannelUpdateGuildTech("Game.CannelUpdateGuildTech",t_err,-1);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveCannelUpdateGuildTech("Game.CannelUpdateGuildTech","",m_techid);
		return true;
	}
	public final int p_Send6(int t_techid){
		m_techid=t_techid;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CannelUpdateGuildTech","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tId="+String.valueOf(m_techid)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
