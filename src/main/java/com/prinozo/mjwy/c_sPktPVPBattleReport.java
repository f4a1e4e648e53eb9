/*
 * Requests the PVP battle report and passes either the whole reply object or the error text to the
 * city's report handler. Resend count 1.
 */
package com.prinozo.mjwy;

class c_sPktPVPBattleReport extends c_sPktObj{
	public final c_sPktPVPBattleReport m_sPktPVPBattleReport_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPBattleReport","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// The full reply object is passed on unparsed, and the handler reads the fields it needs.
		GameGlobals.g_gamecity.p_OnReceivePVPBattleReport("Game.PVPBattleReport","",m_jsonPkt);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamecity.p_OnReceivePVPBattleReport("Game.PVPBattleReport",msg,null);
		return 0;
	}
}
