/*
 * Deletes one mail by its mid and reports to g_gamecity.p_OnReceiveDeleteMail with that mid and a
 * caller-supplied index. The index is never sent and is held only for the callbacks.
 */
package com.prinozo.mjwy;

class c_sPktDeleteMail extends c_sPktObj{
	int m_mid=0;
	int m_index=0;
	public final c_sPktDeleteMail m_sPktDeleteMail_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveDeleteMail("Game.DeleteMail",t_err,m_mid,m_index);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamenet.p_WriteLog("DeleteMail .............");
		GameGlobals.g_gamecity.p_OnReceiveDeleteMail("Game.DeleteMail","",m_mid,m_index);
		return true;
	}
	public final int p_Send7(int t_mid,int t_index){
		// The inherited timeout field is set to 30000 before p_SendData is called; this is the
		// only request in this set that changes it.
		m_timeOutVal=30000;
		m_mid=t_mid;
		m_index=t_index;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"DeleteMail","mid="+String.valueOf(m_mid)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
