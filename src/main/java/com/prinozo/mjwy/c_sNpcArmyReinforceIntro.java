/*
 * NPC task whose only added behavior is to create a new c_sGdArmyReinforceIntro guide when asked.
 */
package com.prinozo.mjwy;

class c_sNpcArmyReinforceIntro extends c_sNpcTask{
	public final c_sNpcArmyReinforceIntro m_sNpcArmyReinforceIntro_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdArmyReinforceIntro()).m_sGdArmyReinforceIntro_new();
	}
}
