package com.prinozo.mjwy;

/**
 * Starts a PVP battle against character tcId and sends the battle log to the city's battle
 * handler. Only the ids and ranks go to the server. The two combat values stay local so the reply
 * can pass them to the handler. Resend count 0.
 */
class c_sPktPVPStartBattle extends c_sPktObj{
	int m_tcId=0;
	int m_tRank=0;
	int m_cRank=0;
	int m_ourCombat=0;
	int m_enemyCombat=0;
	public final c_sPktPVPStartBattle m_sPktPVPStartBattle_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_Send18(int tcId,int tRank,int cRank,int ourCombat,int enemyCombat){
		m_tcId=tcId;
		m_tRank=tRank;
		m_cRank=cRank;
		m_ourCombat=ourCombat;
		m_enemyCombat=enemyCombat;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"PVPStartBattle","seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tcId="+String.valueOf(this.m_tcId)+"&tRank="+String.valueOf(this.m_tRank)+"&cRank="+String.valueOf(this.m_cRank)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		String log=m_jsonPkt.p_GetItem2("Log","");
		// The guide gets the reply here, before the battle's scene change leaves it out.
		GameGlobals.g_gamecity.m_GuideMgr.p_OnRecvPkt(this);
		// Missing Log or Win fields give an empty log and 0.
		GameGlobals.g_gamecity.p_OnRecvBattleLog(log,"Game.PVPStartBattle","",m_ourCombat,m_enemyCombat,m_jsonPkt.p_GetItem3("Win",0));
		return true;
	}
	@Override
	public final int p_OnError(String msg){
		// On error, the combat values and the result are all passed as zeros.
		GameGlobals.g_gamecity.p_OnRecvBattleLog("","Game.PVPStartBattle",msg,0,0,0);
		return 0;
	}
}
