/*
 * Sends a CompletedTaskByCP request and reports both outcomes to
 * g_gamecity.p_OnReceiveCompletedTaskByCP with the stored uuid, id and cp.
 */
package com.prinozo.mjwy;

class c_sPktCompletedTaskByCP extends c_sPktObj{
	int m_id=0;
	int m_uuid=0;
	int m_cp=0;
	public final c_sPktCompletedTaskByCP m_sPktCompletedTaskByCP_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveCompletedTaskByCP("Game.CompletedTaskByCP",t_err,m_uuid,m_id,m_cp);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveCompletedTaskByCP("Game.CompletedTaskByCP","",m_uuid,m_id,m_cp);
		return true;
	}
	public final int p_Send3(int t_uuid,int t_id,int t_cp){
		m_id=t_id;
		m_uuid=t_uuid;
		m_cp=t_cp;
		// Only m_uuid goes on the wire, as tId, along with a fixed v1=0; m_id and m_cp are held
		// just for the callbacks. The parameter order (uuid, id, cp) differs from the field order.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CompletedTaskByCP","tId="+String.valueOf(m_uuid)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token+"&v1=0",0);
		return 0;
	}
}
