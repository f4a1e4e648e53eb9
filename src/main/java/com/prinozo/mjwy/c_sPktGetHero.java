/*
 * Refreshes one hero: p_Send6 records the hero id and requests it, and p_OnRecv passes that id
 * with the reply's "Hero" array to the cards bag's p_OnHeroUpdate. Errors are only logged, so no
 * handler learns of a failure.
 */
package com.prinozo.mjwy;

class c_sPktGetHero extends c_sPktObj{
	int m_hId = 0;
	public final c_sPktGetHero m_sPktGetHero_new(){
		super.m_sPktObj_new();
		return this;
	}
	
	@Override public final int p_OnError(String errorType){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + errorType);
		
		return 0;								
	}

	@Override public final boolean p_OnRecv(){

		// Without a city there is nowhere to apply the update, so the reply is logged and dropped.
		if (GameGlobals.g_gamecity == null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetHeros,------>gamecity = Null");
		}else{
			GameGlobals.g_gamecity.m_CardsBag.p_OnHeroUpdate("Game.GetHero","",m_hId, bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Hero")));
        }
                                           
		return true;
	}
	
	public final int p_Send6(int gId){
		m_hId = gId;
    	String postData = "seq=" + String.valueOf(m_seq) + "&hId=" + String.valueOf(m_hId) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetHero", postData,1);
				
		return 0;
	}
	
}
