/*
 * NPC task whose only added behavior is to create a new c_sGdBabelFirst guide.
 */
package com.prinozo.mjwy;

class c_sNpcBabelFirst extends c_sNpcTask{
	public final c_sNpcBabelFirst m_sNpcBabelFirst_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdBabelFirst()).m_sGdBabelFirst_new();
	}
}
