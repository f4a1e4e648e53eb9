/*
 * NPC task that creates a c_sGdPracticeIntro guide, but returns no guide once p_Check reports it
 * finished.
 */
package com.prinozo.mjwy;

class c_sNpcPracticeIntro extends c_sNpcTask{
	public final c_sNpcPracticeIntro m_sNpcPracticeIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		if(p_Check()){
			return null;
		}
		return (new c_sGdPracticeIntro()).m_sGdPracticeIntro_new();
	}
}
