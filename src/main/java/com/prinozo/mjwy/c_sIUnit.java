/*
 * Holds a battle unit's state: its side, attribute, target, slot and line position, hit points and
 * cooldown counters.
 */
package com.prinozo.mjwy;

class c_sIUnit
{
	c_sISide m_Side = null;
	c_sUnitAttribute m_Attribute = null;
	c_sIUnit m_Target = null;
	int m_GId = 0;
	c_sSlot m_Slot = null;
	int m_Line = 0;
	float m_Loc = 0.0f;
	boolean m_IsDead = false;
	int m_AddFrame = 0;
	int m_HP = 0;
	int m_AttackCD = 0;
	int m_MoveCD = 0;
	int m_CriticalCD = 0;
	public final c_sIUnit m_sIUnit_new(){
		return this;
	}
	/**
	 * Only the links are dropped; the side, attribute and target objects are not discarded here.
	 */
	public final int p_Discard(){
		this.m_Side = null;
		this.m_Attribute = null;
		this.m_Target = null;
		return 0;
	}
	/**
	 * No effect here; the method is not final, so subclasses may override it.
	 */
	public int p_Dead(){
		return 0;
	}
}
