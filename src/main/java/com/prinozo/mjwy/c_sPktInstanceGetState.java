/*
 * Asks the server for the instance state and passes the whole reply to the city handler. On error
 * the handler gets null in place of the reply, so it must check the error string before reading
 * data.
 */
package com.prinozo.mjwy;

class c_sPktInstanceGetState extends c_sPktObj{
	public final c_sPktInstanceGetState m_sPktInstanceGetState_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnRecvInstanceGetState("Game.InstanceGetState",error,null);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnRecvInstanceGetState("Game.InstanceGetState","",m_jsonPkt);
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"InstanceGetState","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
