/*
 * Fetches guild techs from the game server and routes both outcomes to the city's
 * p_OnReceiveGetGuildTechs under one tag: the error text with null data, or an empty message with
 * the received packet.
 */
package com.prinozo.mjwy;

class c_sPktGetGuildTechs extends c_sPktObj{
   	
   	public final c_sPktGetGuildTechs m_sPktGetGuildTechs_new(){
   		super.m_sPktObj_new();
   		return this;
   	}
   	
   	@Override public final int p_OnError(String message){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + message);		
		GameGlobals.g_gamecity.p_OnReceiveGetGuildTechs("Game.GetGuildTechs",message,null);
		return 0;								
	}
	
	public final int p_Send4(){
		// Like the other guild queries here, only the sequence number, character id and token are
		// posted.
		String postData = "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGuildTechs",postData,1);
		return 0;
	}
	
	@Override public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveGetGuildTechs("Game.GetGuildTechs","",m_jsonPkt);
		return true;
	}
	
	
}
