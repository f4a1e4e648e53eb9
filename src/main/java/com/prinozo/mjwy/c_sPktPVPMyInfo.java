package com.prinozo.mjwy;

/**
 * Fetches the player's own PVP info and passes the whole reply, or null with the error text, to
 * the city handler. One resend on timeout.
 */
class c_sPktPVPMyInfo extends c_sPktObj{
	public final c_sPktPVPMyInfo m_sPktPVPMyInfo_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPMyInfo","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceivePVPMyInfo("Game.PVPMyInfo","",m_jsonPkt);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamecity.p_OnReceivePVPMyInfo("Game.PVPMyInfo",msg,null);
		return 0;
	}
}
