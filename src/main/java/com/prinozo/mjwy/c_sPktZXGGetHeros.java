/*
 * Requests the hero list for pId and delivers it to the hero manual form, found by name id 22. If
 * that form is not open, the reply or error has no effect beyond logging and task progress.
 */
package com.prinozo.mjwy;

class c_sPktZXGGetHeros extends c_sPktObj{
	int m_pId=0;
	public final c_sPktZXGGetHeros m_sPktZXGGetHeros_new(){
		super.m_sPktObj_new();
		return this;				
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		c_sLv2BaseForm form=(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(22,true));
		if(form!=null){
			c_sHeroManualForm manualForm=(bb_std_lang.as(c_sHeroManualForm.class,form));
			manualForm.p_OnRecvZXGGetHeros("Game.ZXGGetHeros",pError, m_pId, null);
		}
		return 0;
	}	
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray heros=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
		// The ZXGGetHero task dependency advances by the number of heroes returned, for example by
		// 3 for a three-element array. A null array skips this step.
		if (heros != null){
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("ZXGGetHero", heros.m_values.p_Count());
		}
		// The form is looked up again on each reply instead of being held, so a form closed since
		// sending is simply not called.
		c_sLv2BaseForm form=(GameGlobals.g_game.m_gameScene.p_GetFormByNameId(22,true));
		if(form!=null){
			c_sHeroManualForm manualForm=(bb_std_lang.as(c_sHeroManualForm.class,form));
			manualForm.p_OnRecvZXGGetHeros("Game.ZXGGetHeros","", m_pId, heros);
		}
		return true;
	}	
	public final int p_Send6(int pId){
		m_pId=pId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ZXGGetHeros","seq="+String.valueOf(m_seq)+"&pId="+String.valueOf(pId)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
