/*
 * NPC task that creates a c_sGdGemIntro guide with task jump step 15. Each p_OnCompleteAction call
 * adds to m_val and triggers a guide check. p_OnCheck then sets the finish flag once m_val is
 * nonzero, so the step moves from 0 to 1.
 */
package com.prinozo.mjwy;

class c_sNpcGemIntro2 extends c_sNpcTask{
	int m_val=0;
	public final c_sNpcGemIntro2 m_sNpcGemIntro2_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		c_sGdGemIntro t_item=(new c_sGdGemIntro()).m_sGdGemIntro_new();
		t_item.m_taskJumpStep=15;
		return t_item;
	}
	@Override public final int p_CurrentStep(){
		return (m_val!=0?1:0);
	}
	@Override public final boolean p_OnCheck(){
		if(m_val!=0){
			m_finishFlag=true;
		}
		return super.p_OnCheck();
	}
	public final int p_OnCompleteAction(){
		m_val++;
		p_ReadyCheck();
		GameGlobals.g_WriteLog(".......................");
		return 0;
	}
}
