/*
 * Loads the heroes for a gId: p_Send6 stores gId and requests "GetHeros", and p_OnRecv feeds each
 * row of the "Heros" array to the cards bag one at a time, then calls p_OnUnitsUpdate once with
 * the stored gId. Errors are only logged.
 */
package com.prinozo.mjwy;

class c_sPktGetHeros extends c_sPktObj{
	/**
	 * Stays -1 until p_Send6 sets it, and that value is what p_OnRecv reports.
	 */
	int m_gId = -1;
	public final c_sPktGetHeros m_sPktGetHeros_new(){
		super.m_sPktObj_new();
		return this;
	}
	
	@Override public final int p_OnError(String errorType){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + errorType);		
		return 0;								
	}

	@Override public final boolean p_OnRecv(){
		if (GameGlobals.g_gamecity == null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetHeros,------>gamecity = Null");
		}else{
			c_JSONArray pjay = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Heros"));
            
            c_Enumerator8 enumerator = pjay.p_ObjectEnumerator();
            while(enumerator.p_HasNext()){
            	c_JSONDataItem pjd = enumerator.p_NextObject();
            	GameGlobals.g_gamecity.m_CardsBag.p_OnUnitUpdateByJsonArray(0, bb_std_lang.as(c_JSONArray.class, pjd), true);
            }
            // Runs after the loop so every row is already applied; with an empty array it still
            // runs once.
            GameGlobals.g_gamecity.m_CardsBag.p_OnUnitsUpdate(0, m_gId,0);
        }
                                           
		return true;
	}
	
	public final int p_Send6(int gId){
		m_gId = gId;
    	String postData = "seq=" + String.valueOf(m_seq) + "&gId=" + String.valueOf(m_gId) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetHeros", postData,1);
		return 0;
	}
	
}
