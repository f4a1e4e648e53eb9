/*
 * Loads the item list: p_Send4 posts only the sequence number, character id and token, and
 * p_OnRecv applies each row of the "Items" array to the cards bag with 1 as the first argument,
 * then calls p_OnUnitsUpdate once for 1. Errors are only logged, and a missing city drops the
 * reply after logging it.
 */
package com.prinozo.mjwy;

class c_sPktGetItems extends c_sPktObj{
	
	public final c_sPktGetItems m_sPktGetItems_new(){
		super.m_sPktObj_new();
		return this;
	}
	
	@Override public final int p_OnError(String errorType){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + errorType);		
		return 0;								
	}

	@Override public final boolean p_OnRecv(){
		if (GameGlobals.g_gamecity == null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetItems,------>gamecity = Null");
		}else{
			c_JSONArray pjay = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Items"));
            
            c_Enumerator8 enumerator = pjay.p_ObjectEnumerator();
            while (enumerator.p_HasNext()){
            	c_JSONDataItem pjd = enumerator.p_NextObject();
            	
            	// Each element goes through bb_std_lang.as to c_JSONArray before it is applied, so
            	// rows are read as arrays.
            	GameGlobals.g_gamecity.m_CardsBag.p_OnUnitUpdateByJsonArray(1,bb_std_lang.as(c_JSONArray.class, pjd), true);
            }
            GameGlobals.g_gamecity.m_CardsBag.p_OnUnitsUpdate(1, 0,0);
        }
                                           
		return true;
	}
	
	public final int p_Send4(){
    	String postData = "seq=" + String.valueOf(m_seq) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetItems", postData,1);
		return 0;
	}
	
}
