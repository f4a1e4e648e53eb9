/*
 * NPC task whose only added behavior is to create a c_sGdArmySet1 guide.
 */
package com.prinozo.mjwy;

class c_sNpcArmySet1 extends c_sNpcTask{
	public final c_sNpcArmySet1 m_sNpcArmySet1_new(){
		super.m_sNpcTask_new();
		return this;
	}
	@Override public final c_sGuideBase p_CreateGuide(){
		return (new c_sGdArmySet1()).m_sGdArmySet1_new();
	}
}
