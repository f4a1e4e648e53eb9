/*
 * Requests hero training paid with CP for hero hId, and reports the outcome to the city with the
 * stored hero id; an empty error string means success.
 */
package com.prinozo.mjwy;

class c_sPktHeroTrainingByCP extends c_sPktObj{
	int m_hId=0;
	public final c_sPktHeroTrainingByCP m_sPktHeroTrainingByCP_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamecity.p_OnReceiveHeroTrainingByCP("Game.HeroTrainingByCP",error,m_hId);
		return 0;
	}
	public final boolean p_OnRecv(){
		// Success also counts one HeroTraining task action before the city is notified.
		GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("HeroTraining",1);
		GameGlobals.g_gamecity.p_OnReceiveHeroTrainingByCP("Game.HeroTrainingByCP","",m_hId);
		return true;
	}
	public final int p_Send6(int hId){
		m_hId=hId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"HeroTrainingByCP","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&hId="+String.valueOf(m_hId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
