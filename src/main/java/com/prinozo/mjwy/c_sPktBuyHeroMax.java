/*
 * Sends a BuyHeroMax request for the current character and reports the outcome to
 * g_gamecity.p_OnBuyHeroMax, with the server's error text in the second argument.
 */
package com.prinozo.mjwy;

class c_sPktBuyHeroMax extends c_sPktObj{
	int m_num=0;
	int m_cp=0;
	public final c_sPktBuyHeroMax m_sPktBuyHeroMax_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnBuyHeroMax("Game.BuyHeroMax",t_err,0,0);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnBuyHeroMax("Game.BuyHeroMax","",m_num,m_cp);
		return true;
	}
	public final int p_Send7(int t_num,int t_cp){
		// Stored before sending so that p_OnRecv can echo the requested num and cp back to the
		// city code; p_OnError passes zeros instead.
		m_num=t_num;
		m_cp=t_cp;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BuyHeroMax","cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&num="+String.valueOf(t_num)+"&cp="+String.valueOf(t_cp)+"&seq="+String.valueOf(m_seq)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
