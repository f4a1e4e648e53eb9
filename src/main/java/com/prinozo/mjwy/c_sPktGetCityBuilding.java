/*
 * Requests the buildings at one location value and applies the returned "Building" array to the
 * city through p_OnUpdateBuildByJsonArray. Unlike most requests here, errors are only logged and
 * the city gets no callback.
 */
package com.prinozo.mjwy;

class c_sPktGetCityBuilding extends c_sPktObj{
	/**
	 * Stored by p_Send6 and sent as loc; the reply handler does not read it.
	 */
	int m_loc=0;
	
	public final c_sPktGetCityBuilding m_sPktGetCityBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// If the city object does not exist yet, the reply is logged and dropped rather than
		// dereferenced.
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetProperty,------>gamecity = Null");
			
		}else{
			GameGlobals.g_gamenet.p_WriteLog("deal pkg GetCityBuilding............");
			c_JSONArray t_jsonArray=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Building"));
			GameGlobals.g_gamecity.p_OnUpdateBuildByJsonArray(t_jsonArray);
			
		}
		return true;
	}
	public final int p_Send6(int t_loc){
		this.m_loc=t_loc;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetCityBuilding","loc="+String.valueOf(this.m_loc)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
