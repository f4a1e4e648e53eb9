/*
 * Sends a UseItemHeroExp request for an item, a hero and a count, and reports back through the
 * cards-bag callback that plain item use also calls. p_Send20 must set all four fields first.
 * m_preUsed is never sent to the server; it is only echoed to the callback.
 */
package com.prinozo.mjwy;

class c_sPktUseItemHeroExp extends c_sPktObj{
	int m_iId=0;
	int m_hId=0;
	int m_num=0;
	boolean m_preUsed=false;
	public final c_sPktUseItemHeroExp m_sPktUseItemHeroExp_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.m_CardsBag.p_OnUseItem2("Game.UseItemHeroExp", pError, m_iId, true, m_num, "", m_hId,m_preUsed);
		return 0;
	}	
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null){
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!sPktUseItemHeroExp,------>gamecity = Null");
		}else{
			// Success passes an empty error and an empty result string, because nothing in this
			// reply's content is read.
			GameGlobals.g_gamecity.m_CardsBag.p_OnUseItem2("Game.UseItemHeroExp", "", m_iId, true, m_num, "",m_hId,m_preUsed);
		}
		return true;
	}	
	public final int p_Send20(int iId,int hId,int num,boolean preUsed){
		m_iId=iId;
		m_hId=hId;
		m_num=num;
		m_preUsed=preUsed;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UseItemHeroExp","iId="+String.valueOf(m_iId)+"&hId="+String.valueOf(m_hId)+"&num="+String.valueOf(m_num)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
