/*
 * Cancels the building at a city location. On success the city drops it through
 * p_OnCancelCityBuilding and a resource request follows; errors go to the shared
 * p_OnCityBuildingError handler, tagged with this request's name and location.
 */
package com.prinozo.mjwy;

class c_sPktCancelCityBuilding extends c_sPktObj{
	int m_loc=0;
	public final c_sPktCancelCityBuilding m_sPktCancelCityBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnCityBuildingError("Game.CancelCityBuilding",m_loc,t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		// Runs before p_SendGetResource(false), so the city state is updated before the follow-up
		// request is issued.
		GameGlobals.g_gamecity.p_OnCancelCityBuilding(m_loc);
		GameGlobals.g_gamenet.p_SendGetResource(false);
		return true;
	}
	public final int p_Send6(int t_loc){
		m_loc=t_loc;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CancelCityBuilding","loc="+String.valueOf(m_loc)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
