/*
 * NPC task whose only added behavior is to create a new c_sGdArmyIntroEx guide.
 */
package com.prinozo.mjwy;

class c_sNpcArmyIntroEx extends c_sNpcTask{
	public final c_sNpcArmyIntroEx m_sNpcArmyIntroEx_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdArmyIntroEx()).m_sGdArmyIntroEx_new();
	}
}
