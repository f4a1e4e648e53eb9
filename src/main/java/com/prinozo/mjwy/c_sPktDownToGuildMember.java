/*
 * Requests that the target character be moved down to guild member and reports the result to the
 * city.
 */
package com.prinozo.mjwy;

class c_sPktDownToGuildMember extends c_sPktObj{
	int m_tcid = 0;
	String m_tcname = "";
	public final c_sPktDownToGuildMember m_sPktDownToGuildMember_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		// On failure the callback gets -1 and an empty name rather than the stored target.
		GameGlobals.g_gamecity.p_OnReceiveDownToGuildMember("Game.DownToGuildMember", err, -1, "");
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveDownToGuildMember("Game.DownToGuildMember", "", this.m_tcid, this.m_tcname);
		return true;
	}
	public final int p_Send13(String tcname, int tcid){
		this.m_tcid = tcid;
		// The name is kept only for the success callback; the request sends just the id, as tcId.
		this.m_tcname = tcname;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "DownToGuildMember", "seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tcId="+String.valueOf(this.m_tcid)+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
