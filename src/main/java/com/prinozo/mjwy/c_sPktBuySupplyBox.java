/*
 * Sends a BuySupplyBox request carrying a single value t, and reports either outcome through
 * g_gamecity.p_OnReceiveBuySupplyBox.
 */
package com.prinozo.mjwy;

class c_sPktBuySupplyBox extends c_sPktObj{
	int m_t=0;
	public final c_sPktBuySupplyBox m_sPktBuySupplyBox_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveBuySupplyBox("Game.BuySupplyBox",t_err,m_t);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveBuySupplyBox("Game.BuySupplyBox","",m_t);
		return true;
	}
	public final int p_Send6(int t_t){
		// Kept in m_t before sending because both p_OnError and p_OnRecv pass it back, which lets
		// the city code tell which request a reply concerns.
		m_t=t_t;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BuySupplyBox","t="+String.valueOf(m_t)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
