/*
 * Requests hero training paid with BP. Success counts one HeroTraining task action and passes the
 * reply to the city handler, while an error passes null in place of the reply.
 */
package com.prinozo.mjwy;

class c_sPktHeroTrainingByBP extends c_sPktObj{
	int m_hId=0;
	int m_BP=0;
	public final c_sPktHeroTrainingByBP m_sPktHeroTrainingByBP_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamecity.p_OnReceiveHeroTrainingByBP("Game.HeroTrainingByBP",error,null,m_BP);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("HeroTraining",1);
		GameGlobals.g_gamecity.p_OnReceiveHeroTrainingByBP("Game.HeroTrainingByBP","",m_jsonPkt,m_BP);
		return true;
	}
	public final int p_Send7(int hId,int BP){
		m_hId=hId;
		m_BP=BP;
		// Only hId goes in the request; m_BP is kept to hand to the result handler on both paths.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"HeroTrainingByBP","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&hId="+String.valueOf(m_hId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
