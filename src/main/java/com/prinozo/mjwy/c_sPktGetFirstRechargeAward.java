/*
 * Requests the first-recharge award and passes the whole reply object, not a single field, to
 * g_gamecity.p_OnGetFirstRechargeAward. On error the same method gets the error text and null, and
 * the city is notified before the log line is written.
 */
package com.prinozo.mjwy;

class c_sPktGetFirstRechargeAward extends c_sPktObj{
	public final c_sPktGetFirstRechargeAward m_sPktGetFirstRechargeAward_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamecity.p_OnGetFirstRechargeAward("Game.GetFirstRechargeAward",t_err,null);
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnGetFirstRechargeAward("Game.GetFirstRechargeAward","",this.m_jsonPkt);
		return true;
	}
	public final int p_Send4(){
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetFirstRechargeAward","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
