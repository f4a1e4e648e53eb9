/*
 * Sends an edited guild notice and returns the same notice text to the city callback on both
 * success and failure, alongside the error or the reply JSON.
 */
package com.prinozo.mjwy;

class c_sPktEditGuildNotice extends c_sPktObj{
	String m_notice = "";
	public final c_sPktEditGuildNotice m_sPktEditGuildNotice_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveEditGuildNotice("Game.EditGuildNotice", err, null, this.m_notice);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveEditGuildNotice("Game.EditGuildNotice", "", this.m_jsonPkt, this.m_notice);
		return true;
	}
	public final int p_Send9(String notice){
		this.m_notice = notice;
		// The notice is stored as given; only the copy that is sent has special characters
		// replaced and is URI-encoded.
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "EditGuildNotice", "seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&n="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(this.m_notice))+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
