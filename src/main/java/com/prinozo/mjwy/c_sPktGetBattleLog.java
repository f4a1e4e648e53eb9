/*
 * Requests one battle's log by its id. p_Send3 also stores two combat values but sends only the
 * id. p_OnRecv then passes the "Log" text with those stored values to
 * g_gamecity.p_OnRecvBattleLog, so the combat values never reach the server.
 */
package com.prinozo.mjwy;

class c_sPktGetBattleLog extends c_sPktObj{
	int m_bId=0;
	int m_ourCombat=0;
	int m_enemyCombat=0;

	public final c_sPktGetBattleLog m_sPktGetBattleLog_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+t_err);
		// The error path passes an empty log and zeros for both combat values, with the error text
		// in the third argument.
		GameGlobals.g_gamecity.p_OnRecvBattleLog("","Game.GetBattleLog",t_err,0,0,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// "Log" falls back to the empty string given to p_GetItem2.
		GameGlobals.g_gamecity.p_OnRecvBattleLog(this.m_jsonPkt.p_GetItem2("Log",""),"Game.GetBattleLog","",this.m_ourCombat,this.m_enemyCombat,0);
		return true;
	}
	public final int p_Send3(int t_bId,int t_ourCombat,int t_enemyCombat){
		this.m_bId=t_bId;
		this.m_ourCombat=t_ourCombat;
		this.m_enemyCombat=t_enemyCombat;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetBattleLog","bId="+String.valueOf(this.m_bId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
