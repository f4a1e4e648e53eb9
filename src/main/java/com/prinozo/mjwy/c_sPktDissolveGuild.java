/*
 * Asks the game server to dissolve the guild, sending only the sequence, character id and token.
 * The city callback gets either the error with no JSON or an empty error with the reply JSON.
 */
package com.prinozo.mjwy;

class c_sPktDissolveGuild extends c_sPktObj{
	public final c_sPktDissolveGuild m_sPktDissolveGuild_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveDissolveGuild("Game.DissolveGuild", err, null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveDissolveGuild("Game.DissolveGuild", "", this.m_jsonPkt);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "DissolveGuild", "seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
