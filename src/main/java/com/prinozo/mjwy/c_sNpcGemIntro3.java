/*
 * NPC task that creates a c_sGdGemIntro guide whose task jump step is set to 24.
 */
package com.prinozo.mjwy;

class c_sNpcGemIntro3 extends c_sNpcTask{
	public final c_sNpcGemIntro3 m_sNpcGemIntro3_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		c_sGdGemIntro t_item=(new c_sGdGemIntro()).m_sGdGemIntro_new();
		t_item.m_taskJumpStep=24;
		return t_item;
	}
}
