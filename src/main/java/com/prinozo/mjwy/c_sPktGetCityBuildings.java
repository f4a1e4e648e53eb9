/*
 * Fetches all building groups at once. The "Buildings" reply is an array of arrays. Each inner
 * array goes, one call per element and in reply order, to the same p_OnUpdateBuildByJsonArray used
 * for single-location requests.
 */
package com.prinozo.mjwy;

class c_sPktGetCityBuildings extends c_sPktObj{
	public final c_sPktGetCityBuildings m_sPktGetCityBuildings_new(){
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
		// The reply is dropped with a log line while the city is not yet created.
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!GetProperty,------>gamecity = Null");
			
		}else{
			GameGlobals.g_gamenet.p_WriteLog("get pkgs GetCityBuildings............");
			// Requires "Buildings" to be present as an array, because its enumerator is taken
			// directly.
			c_Enumerator8 t_enumerator=bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Buildings")).p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_JSONDataItem t_jsonItem=t_enumerator.p_NextObject();
				c_JSONArray t_jsonArray=bb_std_lang.as(c_JSONArray.class, t_jsonItem);
				GameGlobals.g_gamecity.p_OnUpdateBuildByJsonArray(t_jsonArray);
			}
		}
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetCityBuildings","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
