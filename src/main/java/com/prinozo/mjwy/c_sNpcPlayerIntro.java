/*
 * NPC task whose only added behavior is to create a new c_sGdPlayerIntro guide.
 */
package com.prinozo.mjwy;

class c_sNpcPlayerIntro extends c_sNpcTask{
	public final c_sNpcPlayerIntro m_sNpcPlayerIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdPlayerIntro()).m_sGdPlayerIntro_new();
	}
}
