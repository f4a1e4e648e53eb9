/*
 * Reports a finished guide task to the server and passes the result, with the task id, to the
 * city's NPC task handler.
 */
package com.prinozo.mjwy;

class c_sPktFinishGuideTask extends c_sPktObj{
	int m_tId = 0;
	public final c_sPktFinishGuideTask m_sPktFinishGuideTask_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveNpcTask("Game.FinishGuideTask", err, this.m_tId, null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// Reward heroes come from the reply's Heros item; on failure, null is passed in their
		// place.
		c_JSONArray rewardHeros = bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Heros"));
		GameGlobals.g_gamecity.p_OnReceiveNpcTask("Game.FinishGuideTask", "", this.m_tId, rewardHeros);
		return true;
	}
	public final int p_Send6(int tId){
		this.m_tId = tId;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "FinishGuideTask", "tId="+String.valueOf(this.m_tId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 1);
		return 0;
	}
}
