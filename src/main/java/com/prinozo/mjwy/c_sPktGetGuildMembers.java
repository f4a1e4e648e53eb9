/*
 * Fetches the guild member list from the game server and hands the result to the city's
 * p_OnReceiveGetGuildMembers: the error text with null data on failure, or an empty message and
 * the packet on success.
 */
package com.prinozo.mjwy;

class c_sPktGetGuildMembers extends c_sPktObj{
   	
   	public final c_sPktGetGuildMembers m_sPktGetGuildMembers_new(){
   		super.m_sPktObj_new();
   		return this;
   	}
   	
   	@Override public final int p_OnError(String message){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + message);		
		GameGlobals.g_gamecity.p_OnReceiveGetGuildMembers("Game.GetGuildMembers",message,null);
		return 0;								
	}
	
	public final int p_Send4(){
		// No guild id is sent; the request names only the sequence number, character id and token.
		String postData = "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGuildMembers",postData,1);
		return 0;
	}
	
	@Override public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveGetGuildMembers("Game.GetGuildMembers","",m_jsonPkt);
		return true;
	}
	
	
}
