/*
 * Sends a new guild flag text and number to the game server and reports the result to the city.
 * Nothing is stored, so the callbacks receive only the error or the reply JSON.
 */
package com.prinozo.mjwy;

class c_sPktEditGuildFlag extends c_sPktObj{
	public final c_sPktEditGuildFlag m_sPktEditGuildFlag_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveEditGuildFlag("Game.EditGuildFlag", err, null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveEditGuildFlag("Game.EditGuildFlag", "", this.m_jsonPkt);
		return true;
	}
	public final int p_Send13(String f, int c){
		// The flag text goes through the config's special-character replacement and then URI
		// encoding, so it travels as a single query value.
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "EditGuildFlag", "seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&f="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(f))+"&c="+String.valueOf(c)+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
