/*
 * NPC task that creates a c_sGdGemIntro guide whose task jump step is set to 4.
 */
package com.prinozo.mjwy;

class c_sNpcGemIntro1 extends c_sNpcTask{
	public final c_sNpcGemIntro1 m_sNpcGemIntro1_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		c_sGdGemIntro t_item=(new c_sGdGemIntro()).m_sGdGemIntro_new();
		t_item.m_taskJumpStep=4;
		return t_item;
	}
}
