/*
 * Requests the armies for an instance identified by l and d and reports them to the city's
 * p_OnGetInstanceArmys. p_Send7 stores l and d so both callbacks can pass them back; success adds
 * the "Armys" array and the "Combat" value, while failure sends null and 0.
 */
package com.prinozo.mjwy;

class c_sPktGetInstanceArmys extends c_sPktObj{
	int m_l = 0;
	int m_d = 0;
	
	public final c_sPktGetInstanceArmys m_sPktGetInstanceArmys_new(){
		super.m_sPktObj_new();
		return this;
	}

    
    @Override public final int p_OnError(String message){			
		GameGlobals.g_gamenet.p_WriteLog("Error:" + message);			
		GameGlobals.g_gamecity.p_OnGetInstanceArmys("Game.GetInstanceArmys",message,m_l,m_d,null,0);
		return 0;								
	}
	
    public final int p_Send7(int l,int d){
    	m_l = l;
    	m_d = d;
    	String postData = "seq=" + String.valueOf(m_seq) + "&l=" +  String.valueOf(m_l) + "&d=" +  String.valueOf(m_d) + "&cid=" + String.valueOf(GameGlobals.g_gamenet.m_CharacterId) + "&token=" +  GameGlobals.g_gamenet.m_Token;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetInstanceArmys",postData,1);
        return 0;
    }
    
    @Override public final boolean p_OnRecv(){
    	c_JSONArray armys = bb_std_lang.as(c_JSONArray.class, m_jsonPkt.p_GetItem("Armys"));
        // 0 is passed alongside the key, the same number the error path reports for combat.
        int armyCombat = m_jsonPkt.p_GetItem3("Combat",0);
    	GameGlobals.g_gamecity.p_OnGetInstanceArmys("Game.GetInstanceArmys","",m_l,m_d,armys,armyCombat);
    	return true;
    }
 
}
