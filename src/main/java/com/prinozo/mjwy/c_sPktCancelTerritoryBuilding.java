/*
 * Cancels a territory building at position x,y in the same way as the city variant. Success calls
 * p_OnCancelTerritoryBuilding and then p_SendGetResource(false); errors go to p_OnTerritoryError
 * with the stored coordinates.
 */
package com.prinozo.mjwy;

class c_sPktCancelTerritoryBuilding extends c_sPktObj{
	int m_x=0;
	int m_y=0;
	public final c_sPktCancelTerritoryBuilding m_sPktCancelTerritoryBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnTerritoryError("Game.CancelTerritoryBuilding",m_x,m_y,t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnCancelTerritoryBuilding(m_x,m_y);
		GameGlobals.g_gamenet.p_SendGetResource(false);
		return true;
	}
	public final int p_Send7(int t_x,int t_y){
		// Both coordinates are stored before sending, because the reply handlers have no other
		// record of the targeted position.
		m_x=t_x;
		m_y=t_y;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CancelTerritoryBuilding","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
