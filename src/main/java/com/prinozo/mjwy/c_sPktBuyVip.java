/*
 * Sends a BuyVip request for a target level, sent as lv, and reports both outcomes to
 * g_gamecity.p_OnBuyVip with that level.
 */
package com.prinozo.mjwy;

class c_sPktBuyVip extends c_sPktObj{
	int m_vipLevel=0;
	public final c_sPktBuyVip m_sPktBuyVip_new(){
		super.m_sPktObj_new();
		return this;
	}
	/**
	 * Unlike most packets in this set, this one does not write the error to the network log before
	 * the callback.
	 */
	public final int p_OnError(String t_err){
		GameGlobals.g_gamecity.p_OnBuyVip("Game.BuyVip",t_err,m_vipLevel);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnBuyVip("Game.BuyVip","",m_vipLevel);
		return true;
	}
	public final int p_Send6(int t_vipLevel){
		m_vipLevel=t_vipLevel;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BuyVip","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&lv="+String.valueOf(m_vipLevel)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
