/*
 * Reports completion of a primary task at a given level. The task id and level go back to the city
 * in both reply paths, with error text only on failure.
 */
package com.prinozo.mjwy;

class c_sPktFinishPrimaryTask extends c_sPktObj{
	int m_tId = 0;
	int m_lv = 0;
	public final c_sPktFinishPrimaryTask m_sPktFinishPrimaryTask_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveFinishPrimaryTask("Game.FinishPrimaryTask", err, this.m_tId, this.m_lv);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveFinishPrimaryTask("Game.FinishPrimaryTask", "", this.m_tId, this.m_lv);
		return true;
	}
	public final int p_Send7(int tId, int lv){
		this.m_tId = tId;
		this.m_lv = lv;
		// The fixed v1=0 parameter is appended after the token on every request.
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "FinishPrimaryTask", "tId="+String.valueOf(this.m_tId)+"&lv="+String.valueOf(this.m_lv)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token+"&v1=0", 0);
		return 0;
	}
}
