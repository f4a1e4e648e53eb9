/*
 * Fetches guild news for a given lid and passes the result to the city's p_OnReceiveGetGuildNews:
 * the error text with null data on failure, or an empty message with the packet on success.
 */
package com.prinozo.mjwy;

class c_sPktGetGuildNews extends c_sPktObj{
	
	
	public final c_sPktGetGuildNews m_sPktGetGuildNews_new(){
		super.m_sPktObj_new();
		return this;
	}
	
	@Override public final int p_OnError(String message){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + message);		
		GameGlobals.g_gamecity.p_OnReceiveGetGuildNews("Game.GetGuildNews",message,null);
		return 0;								
	}
	
	/**
	 * lid goes out in the request but is not stored on the object, so neither callback receives
	 * it.
	 */
	public final int p_Send6(int lid){
		String postData = "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&lid=" + String.valueOf(lid) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGuildNews",postData,1);
		return 0;
	}
	
	@Override public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveGetGuildNews("Game.GetGuildNews","",m_jsonPkt);
		return true;
	}
	
	
}
