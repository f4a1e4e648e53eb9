/*
 * NPC task whose only added behavior is to create a new c_sGdArmyIntro guide.
 */
package com.prinozo.mjwy;

class c_sNpcArmyIntro extends c_sNpcTask{
	public final c_sNpcArmyIntro m_sNpcArmyIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdArmyIntro()).m_sGdArmyIntro_new();
	}
}
