/*
 * Sends GoBack to recall an army group. On success it requests the map around the group's current
 * position and records a march with action 1 toward the group's home coordinates.
 */
package com.prinozo.mjwy;

class c_sPktGoBack extends c_sPktObj{
	int m_aId=0;
	public final c_sPktGoBack m_sPktGoBack_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GoBack",m_aId,-1,error);
		return 0;
	}
	public final boolean p_OnRecv(){
		c_sArmyGroup m=GameGlobals.g_gamecity.p_FindArmyGroupById(m_aId);
		if(m!=null){
			GameGlobals.g_gamenet.p_SendGetMap2(m.p_GetCurrentX(),m.p_GetCurrentY());
			// When home is set and equals the group's m_x,m_y, home is cleared to -1,-1 before the
			// march is recorded, so the recorded target becomes -1,-1; if the group is not found
			// nothing happens.
			if(m.m_homeX!=-1 && m.m_homeY!=-1 && m.m_homeX==m.m_x && m.m_homeY==m.m_y){
				m.m_homeX=-1;
				m.m_homeY=-1;
			}
			GameGlobals.g_gamecity.p_OnArmyGroupMarch(m_aId,m.m_homeX,m.m_homeY,1,m_jsonPkt.p_GetItem3("Time",0));
		}
		return true;
	}
	public final int p_Send6(int army){
		m_aId=army;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GoBack","aId="+String.valueOf(m_aId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
