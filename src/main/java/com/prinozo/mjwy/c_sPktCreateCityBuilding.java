/*
 * Places building bId at city location loc. On success the city is updated from the reply's Time
 * and a resource request follows; on failure the shared p_OnCityBuildingError handler receives the
 * location.
 */
package com.prinozo.mjwy;

class c_sPktCreateCityBuilding extends c_sPktObj{
	int m_loc=0;
	int m_bId=0;
	public final c_sPktCreateCityBuilding m_sPktCreateCityBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnCityBuildingError("Game.CreateCityBuilding",m_loc,t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		// If g_gamecity is null, the success path only writes a log line and skips both the
		// building update and the resource request.
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!CreateCityBuilding,------>gamecity = Null");
		}else{
			GameGlobals.g_gamecity.p_OnUpdateBuildByData(m_loc,m_bId,0,m_jsonPkt.p_GetItem("Time").p_ToInt());
			GameGlobals.g_gamenet.p_SendGetResource(false);
		}
		return true;
	}
	public final int p_Send7(int t_loc,int t_bId){
		m_loc=t_loc;
		m_bId=t_bId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CreateCityBuilding","loc="+String.valueOf(m_loc)+"&bId="+String.valueOf(t_bId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
