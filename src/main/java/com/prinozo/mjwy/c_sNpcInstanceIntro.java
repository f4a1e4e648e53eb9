/*
 * NPC task whose only added behavior is to create a new c_sGdInstanceIntro guide when asked.
 */
package com.prinozo.mjwy;

class c_sNpcInstanceIntro extends c_sNpcTask{
	public final c_sNpcInstanceIntro m_sNpcInstanceIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdInstanceIntro()).m_sGdInstanceIntro_new();
	}
}
