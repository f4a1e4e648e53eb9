package com.prinozo.mjwy;

/**
 * Claims the PVP award. The city handler gets only an empty message or the error text. One resend
 * on timeout.
 */
class c_sPktPVPGetAward extends c_sPktObj{
	public final c_sPktPVPGetAward m_sPktPVPGetAward_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPGetAward","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceivePVPGetAward("Game.PVPGetAward","");
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		GameGlobals.g_gamecity.p_OnReceivePVPGetAward("Game.PVPGetAward",msg);
		return 0;
	}
}
