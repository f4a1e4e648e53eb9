/*
 * Looks up a guild by name. The name is stored, URI-encoded into the request and echoed to
 * g_gamecity.p_OnReceiveGetPublicGuildInfo together with either the full reply or the error text.
 * The 0 argument is the same in both cases.
 */
package com.prinozo.mjwy;

class c_sPktGetGetPublicGuildInfoByName extends c_sPktObj{
	String m_name="";

	public final c_sPktGetGetPublicGuildInfoByName m_sPktGetGetPublicGuildInfoByName_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveGetPublicGuildInfo("Game.GetPublicGuildInfoByName",t_err,null,0,this.m_name);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveGetPublicGuildInfo("Game.GetPublicGuildInfoByName","",this.m_jsonPkt,0,this.m_name);
		return true;
	}
	public final int p_Send9(String t_name){
		this.m_name=t_name;
		// Encoding stops characters such as & or = in the name from splitting the query string.
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPublicGuildInfoByName","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&name="+bb_uri.g_EncodeURIComponent(this.m_name)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
