/*
 * NPC task that creates a c_sGdResBarIntro guide. Each p_OnBottomBarClick2 call adds to m_val and
 * triggers a guide check. p_OnCheck then sets the finish flag once m_val is nonzero, so the step
 * moves from 0 to 1.
 */
package com.prinozo.mjwy;

class c_sNpcResBarIntro extends c_sNpcTask{
	int m_val=0;
	public final c_sNpcResBarIntro m_sNpcResBarIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdResBarIntro()).m_sGdResBarIntro_new();
	}
	@Override public final int p_CurrentStep(){
		return (m_val!=0?1:0);
	}
	public final int p_OnBottomBarClick2(){
		m_val++;
		p_ReadyCheck();
		GameGlobals.g_WriteLog(".......................");
		return 0;
	}
	@Override public final boolean p_OnCheck(){
		if(m_val!=0){
			m_finishFlag=true;
		}
		return super.p_OnCheck();
	}
}
