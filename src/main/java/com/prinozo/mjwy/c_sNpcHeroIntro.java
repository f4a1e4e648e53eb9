/*
 * NPC task whose only added behavior is to create a new c_sGdHeroIntro guide.
 */
package com.prinozo.mjwy;

class c_sNpcHeroIntro extends c_sNpcTask{
	public final c_sNpcHeroIntro m_sNpcHeroIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdHeroIntro()).m_sGdHeroIntro_new();
	}
}
