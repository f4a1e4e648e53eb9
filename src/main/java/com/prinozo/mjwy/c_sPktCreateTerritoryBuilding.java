/*
 * Places building bId at territory position x,y. On success it writes the building into the city
 * data with the current character id and the reply's Time, then calls p_SendGetResource(false);
 * errors go to p_OnTerritoryError.
 */
package com.prinozo.mjwy;

class c_sPktCreateTerritoryBuilding extends c_sPktObj{
	int m_x=0;
	int m_y=0;
	int m_bId=0;
	public final c_sPktCreateTerritoryBuilding m_sPktCreateTerritoryBuilding_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnTerritoryError("Game.CreateTerritoryBuilding",m_x,m_y,t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!CreateTerritoryBuilding,------>gamecity = Null");
		}else{
			// Time is read with p_GetItem3("Time",0) here, whereas the city version uses
			// p_GetItem("Time").p_ToInt(); the -1 values and the 0 are fixed arguments.
			GameGlobals.g_gamecity.p_OnUpdateTerritoryByData(m_x,m_y,m_bId,0,-1,-1,GameGlobals.g_gamenet.m_CharacterId,m_jsonPkt.p_GetItem3("Time",0),-1);
			GameGlobals.g_gamenet.p_SendGetResource(false);
		}
		return true;
	}
	public final int p_Send3(int t_x,int t_y,int t_bId){
		m_x=t_x;
		m_y=t_y;
		m_bId=t_bId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CreateTerritoryBuilding","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&bId="+String.valueOf(m_bId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
