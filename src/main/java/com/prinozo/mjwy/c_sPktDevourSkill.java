/*
 * Sends a devour-skill request for one skill id and forwards the outcome to the city through one
 * callback. On failure the callback gets the error text; on success it gets an empty error plus
 * the reply JSON. p_Send6 keeps the id so both paths can pass it back.
 */
package com.prinozo.mjwy;

class c_sPktDevourSkill extends c_sPktObj{
	int m_sId = 0;
	public final c_sPktDevourSkill m_sPktDevourSkill_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveDevourSkill("Game.DevourSkill", err, null, this.m_sId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveDevourSkill("Game.DevourSkill", "", this.m_jsonPkt, this.m_sId);
		return true;
	}
	public final int p_Send6(int sId){
		this.m_sId = sId;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "DevourSkill", "sId="+String.valueOf(this.m_sId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 0);
		return 0;
	}
}
