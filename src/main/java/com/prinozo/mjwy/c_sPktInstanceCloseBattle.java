/*
 * Sends InstanceCloseBattle with only seq, character id and token, and reports to the city's
 * instance-close handler, passing the error text, or an empty string on success.
 */
package com.prinozo.mjwy;

class c_sPktInstanceCloseBattle extends c_sPktObj{
	public final c_sPktInstanceCloseBattle m_sPktInstanceCloseBattle_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnInstanceClose("Game.InstanceCloseBattle",error);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnInstanceClose("Game.InstanceCloseBattle","");
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"InstanceCloseBattle","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
