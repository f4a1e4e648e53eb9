/*
 * NPC task that creates a c_sGdWorldIntro guide and reports step 1 once finished, 0 before that.
 */
package com.prinozo.mjwy;

class c_sNpcWorldIntro extends c_sNpcTask{
	public final c_sNpcWorldIntro m_sNpcWorldIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdWorldIntro()).m_sGdWorldIntro_new();
	}
	@Override public final int p_CurrentStep(){
		return (m_finishFlag?1:0);
	}
}
