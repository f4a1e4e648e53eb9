/*
 * NPC task whose only added behavior is to create a c_sGdArmySet2 guide.
 */
package com.prinozo.mjwy;

class c_sNpcArmySet2 extends c_sNpcTask{
	public final c_sNpcArmySet2 m_sNpcArmySet2_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdArmySet2()).m_sGdArmySet2_new();
	}
}
