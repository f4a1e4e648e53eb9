/*
 * Fetches guild properties from the game server and routes both outcomes to the city's
 * p_OnReceiveGetGuildProperties under the tag "Game.GetGuildProperties": the error text with null
 * data, or an empty message with the received packet.
 */
package com.prinozo.mjwy;

class c_sPktGetGuildProperties extends c_sPktObj{
   	
   	public final c_sPktGetGuildProperties m_sPktGetGuildProperties_new(){
   		super.m_sPktObj_new();
   		return this;
   	}
   	
   	@Override public final int p_OnError(String message){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + message);		
		GameGlobals.g_gamecity.p_OnReceiveGetGuildProperties("Game.GetGuildProperties",message,null);
		return 0;								
	}
	
	public final int p_Send4(){
		String postData = "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGuildProperties",postData,1);
		return 0;
	}
	
	@Override public final boolean p_OnRecv(){
		// The whole packet is passed on unparsed, so the city handler reads its fields itself.
		GameGlobals.g_gamecity.p_OnReceiveGetGuildProperties("Game.GetGuildProperties","",m_jsonPkt);
		return true;
	}
	
	
}
