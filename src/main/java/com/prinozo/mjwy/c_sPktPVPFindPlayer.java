package com.prinozo.mjwy;

/**
 * Asks the game server to find a PVP opponent and gives the city handler the whole reply, or null
 * with the error text. One resend on timeout.
 */
class c_sPktPVPFindPlayer extends c_sPktObj{
	public final c_sPktPVPFindPlayer m_sPktPVPFindPlayer_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPFindPlayer","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveFindPVPPlayer("Game.PVPFindPlayer","",m_jsonPkt);
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamecity.p_OnReceiveFindPVPPlayer("Game.PVPFindPlayer",msg,null);
		return 0;
	}
}
