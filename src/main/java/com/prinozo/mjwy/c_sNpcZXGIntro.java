/*
 * NPC task whose only added behavior is to create a c_sGdZXGIntro guide.
 */
package com.prinozo.mjwy;

class c_sNpcZXGIntro extends c_sNpcTask{
	public final c_sNpcZXGIntro m_sNpcZXGIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdZXGIntro()).m_sGdZXGIntro_new();
	}
}
