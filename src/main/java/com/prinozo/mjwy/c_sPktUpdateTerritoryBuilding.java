/*
 * Requests an upgrade of the territory building at map cell (m_x, m_y) and applies the reply to
 * the city. p_Send7 stores the coordinates before sending, so the error and success handlers both
 * name the same cell. Success also requests fresh resource totals.
 */
package com.prinozo.mjwy;

class c_sPktUpdateTerritoryBuilding extends c_sPktObj{
	int m_x=0;
	int m_y=0;
	public final c_sPktUpdateTerritoryBuilding m_sPktUpdateTerritoryBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnTerritoryError("Game.UpdateTerritoryBuilding", m_x, m_y, pError);
		// A resource refresh follows only when the error text is exactly NotEnoughResource.
		if(pError.length()>0){
			if(pError.compareTo("NotEnoughResource")==0){
				GameGlobals.g_gamenet.p_SendGetResource(false);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!CreateTerritoryBuilding,------>gamecity = Null");
		}else{
			// The reply's Time item defaults to 0 when absent. The fixed values -2 and -1 are
			// passed as given, together with the current character id.
			GameGlobals.g_gamecity.p_OnUpdateTerritoryByData(m_x, m_y,-2,-1, -1,-1, GameGlobals.g_gamenet.m_CharacterId, this.m_jsonPkt.p_GetItem3("Time",0), -1);
			GameGlobals.g_gamenet.p_SendGetResource(false);
		}
		return true;
	}
	public final int p_Send7(int x,int y){
		m_x=x;
		m_y=y;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UpdateTerritoryBuilding","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
