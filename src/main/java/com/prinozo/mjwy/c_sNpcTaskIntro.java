/*
 * NPC task that creates a c_sGdTaskIntro guide and reports step 1 once finished, 0 before that.
 */
package com.prinozo.mjwy;

class c_sNpcTaskIntro extends c_sNpcTask{
	public final c_sNpcTaskIntro m_sNpcTaskIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdTaskIntro()).m_sGdTaskIntro_new();
	}
	@Override public final int p_CurrentStep(){
		return (m_finishFlag?1:0);
	}
}
