/*
 * Asks the game server for one guild's public info by id and hands the reply or the error to the
 * city's p_OnReceiveGetPublicGuildInfo.
 */
package com.prinozo.mjwy;

class c_sPktGetPublicGuildInfo extends c_sPktObj
{
	/**
	 * Kept from p_Send6 so both callbacks can say which guild was requested.
	 */
	int m_gId=0;
	public final c_sPktGetPublicGuildInfo m_sPktGetPublicGuildInfo_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		// A null packet together with the error text marks the failure for the city handler.
		GameGlobals.g_gamecity.p_OnReceiveGetPublicGuildInfo("Game.GetPublicGuildInfo",t_txt,null,m_gId,"");
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveGetPublicGuildInfo("Game.GetPublicGuildInfo","",m_jsonPkt,m_gId,"");
		return true;
	}
	public final int p_Send6(int t_gId){
		m_gId=t_gId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPublicGuildInfo","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&gid="+String.valueOf(t_gId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
