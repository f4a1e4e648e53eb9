/*
 * NPC task whose only added behavior is to create a c_sGdPvpIntro guide.
 */
package com.prinozo.mjwy;

class c_sNpcPvpIntro extends c_sNpcTask{
	public final c_sNpcPvpIntro m_sNpcPvpIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdPvpIntro()).m_sGdPvpIntro_new();
	}
}
