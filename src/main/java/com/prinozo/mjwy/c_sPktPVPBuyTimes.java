/*
 * Buys extra PVP attempts. The reply carries no data to the city handler, only an empty or error
 * message. Resend count 0, so a timeout goes straight to the scene.
 */
package com.prinozo.mjwy;

class c_sPktPVPBuyTimes extends c_sPktObj{
	public final c_sPktPVPBuyTimes m_sPktPVPBuyTimes_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPBuyTimes","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceivePVPBuyTimes("Game.PVPBuyTimes","");
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamecity.p_OnReceivePVPBuyTimes("Game.PVPBuyTimes",msg);
		return 0;
	}
}
