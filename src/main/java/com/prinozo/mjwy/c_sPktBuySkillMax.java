/*
 * Sends a BuySkillMax request with no arguments for the current character. The error and success
 * paths both end in g_gamecity.p_OnReceiveBuySkillMax and differ only in the error text, and an
 * error is also written to the network log first.
 */
package com.prinozo.mjwy;

class c_sPktBuySkillMax extends c_sPktObj{
	public final c_sPktBuySkillMax m_sPktBuySkillMax_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		GameGlobals.g_gamecity.p_OnReceiveBuySkillMax("Game.BuySkillMax",t_err);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveBuySkillMax("Game.BuySkillMax","");
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BuySkillMax","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
