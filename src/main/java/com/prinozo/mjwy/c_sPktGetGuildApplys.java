/*
 * Retrieves pending guild applications and forwards the whole reply object to
 * g_gamecity.p_OnReceiveGetGuildApplys. On failure the error is logged and the same callback gets
 * the error text with null.
 */
package com.prinozo.mjwy;

class c_sPktGetGuildApplys extends c_sPktObj{
	public final c_sPktGetGuildApplys m_sPktGetGuildApplys_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveGetGuildApplys("Game.GetGuildApplys",t_err,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveGetGuildApplys("Game.GetGuildApplys","",this.m_jsonPkt);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGuildApplys","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
