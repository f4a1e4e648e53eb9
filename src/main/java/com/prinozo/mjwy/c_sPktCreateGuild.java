/*
 * Creates a guild from a name, a flag name and a flag color. The success handler receives the
 * whole reply packet m_jsonPkt and the error handler receives null in its place, so
 * p_OnReceiveCreateGuild must check that argument before reading it.
 */
package com.prinozo.mjwy;

class c_sPktCreateGuild extends c_sPktObj{
	String m_guildname="";
	String m_flagname="";
	int m_flagcolor=0;
	public final c_sPktCreateGuild m_sPktCreateGuild_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveCreateGuild("Game.CreateGuild",t_err,null);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveCreateGuild("Game.CreateGuild","",m_jsonPkt);
		return true;
	}
	public final int p_Send12(String t_guildname,String t_flagname,int t_flagcolor){
		m_guildname=t_guildname;
		m_flagname=t_flagname;
		m_flagcolor=t_flagcolor;
		// Both text fields are cleaned with p_ReplaceSpecialChar and URI-encoded, like the
		// character name, before going out as n and f.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CreateGuild","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&n="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(m_guildname))+"&f="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(m_flagname))+"&c="+String.valueOf(m_flagcolor)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
