/*
 * Sends a DeleteAllMail request with no arguments for the current character and reports to
 * g_gamecity.p_OnReceiveDeleteAllMail with either the error text or an empty string. Success is
 * also written to the network log.
 */
package com.prinozo.mjwy;

class c_sPktDeleteAllMail extends c_sPktObj{
	public final c_sPktDeleteAllMail m_sPktDeleteAllMail_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveDeleteAllMail("Game.DeleteAllMail",t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamenet.p_WriteLog("DeleteAllMail .............");
		GameGlobals.g_gamecity.p_OnReceiveDeleteAllMail("Game.DeleteAllMail","");
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"DeleteAllMail","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
