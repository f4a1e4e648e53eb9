/*
 * Asks the game server to upgrade the city building at a location, then updates the city from the
 * reply. p_Send6 stores the location in m_loc, and both handlers read it back to tell the city
 * which building failed or changed.
 */
package com.prinozo.mjwy;

class c_sPktUpdateCityBuilding extends c_sPktObj{
	int m_loc=0;
	public final c_sPktUpdateCityBuilding m_sPktUpdateCityBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnCityBuildingError("Game.UpdateCityBuilding", m_loc, pError);
		// Only the exact NotEnoughResource error also requests fresh resource totals; other errors
		// go only to the city callback.
		if(pError.compareTo("NotEnoughResource")==0){
			GameGlobals.g_gamenet.p_SendGetResource(false);
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!CreateCityBuilding,------>gamecity = Null");
		}else{
			// The reply's Time item is read as an int and passed as the last value, with -1 for
			// the two before it. The upgrade then counts once toward the UpdateBuilding task
			// dependency.
			int timeRest=m_jsonPkt.p_GetItem("Time").p_ToInt();
			GameGlobals.g_gamecity.p_OnUpdateBuildByData(m_loc,-1,-1,timeRest);			
			GameGlobals.g_gamenet.p_SendGetResource(false);
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("UpdateBuilding", 1);
		}
		return true;
	}
	public final int p_Send6(int loc){
		m_loc=loc;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UpdateCityBuilding","loc="+String.valueOf(m_loc)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
