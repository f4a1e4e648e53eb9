/*
 * Requests one page of the guild ranking, given a start s and a count n, and reports it through
 * the city's p_OnReceiveGetRank with 4 as the category argument. p_Send7 stores s and n so that
 * both the success and error callbacks can echo the requested range back; the total count comes
 * from the reply.
 */
package com.prinozo.mjwy;

class c_sPktGetGuilds extends c_sPktObj{
	int m_s = 0;
	int m_n = 0;
	int m_guildCount = 0;
	public final c_sPktGetGuilds m_sPktGetGuilds_new(){
		super.m_sPktObj_new();	
		return this;			
	}

	
	@Override public final int p_OnError(String message){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + message);					
		// m_guildCount keeps whatever the last successful reply set, or 0 if none has arrived yet.
		GameGlobals.g_gamecity.p_OnReceiveGetRank("Game.GetGuilds", message, null, 4, m_s, m_n, m_guildCount);	
		return 0;								
	}
	
	public final int p_Send7(int s,int n){
		m_s = s;
		m_n = n;
		// For example p_Send7(20, 10) posts "s=20&n=10&seq=..." followed by the character id and
		// token.
		String postData = "s=" + String.valueOf(m_s) + "&n=" + String.valueOf(m_n) + "&seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetGuilds",postData,1);
		return 0;
	}
	
	@Override public final boolean p_OnRecv(){
		c_JSONArray pktJAry = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Guilds"));
		m_guildCount = m_jsonPkt.p_GetItem("Count").p_ToInt();
		GameGlobals.g_gamecity.p_OnReceiveGetRank("Game.GetGuilds", "", pktJAry, 4, m_s, m_n, m_guildCount);
		return true;
	}
	
}
