package com.prinozo.mjwy;

/**
 * NPC task that creates a c_sGdFactionIntro guide and reports step 1 once its finish flag is set,
 * 0 before that.
 */
class c_sNpcFactionIntro extends c_sNpcTask{
	public final c_sNpcFactionIntro m_sNpcFactionIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdFactionIntro()).m_sGdFactionIntro_new();
	}
	@Override public final int p_CurrentStep(){
		return (m_finishFlag?1:0);
	}
}
