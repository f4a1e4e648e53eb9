/*
 * Requests the territory around the coordinates x and y, and applies the reply's Territory array
 * to the city.
 */
package com.prinozo.mjwy;

class c_sPktGetTerritory extends c_sPktObj
{
	/**
	 * Stored by p_Send7, but the reply handler does not use them.
	 */
	int m_x=0;
	int m_y=0;
	public final c_sPktGetTerritory m_sPktGetTerritory_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		// Errors are only logged, and no caller is notified.
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_txt);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// Without a city the reply cannot be applied, so it is logged and skipped.
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetTerritory,------>gamecity = Null");
		}else{
			c_JSONArray t_territory=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Territory"));
			GameGlobals.g_gamecity.p_OnUpdateTerritoryByJsonArray(t_territory);
		}
		return true;
	}
	public final int p_Send7(int t_x,int t_y){
		m_x=t_x;
		m_y=t_y;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetTerritory","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
