/*
 * Holds a skill's id and level, both defaulting to zero.
 */
package com.prinozo.mjwy;

class c_sBattleSkill{
	int m_Id=0;
	int m_Level=0;
	public final c_sBattleSkill m_sBattleSkill_new(){
		return this;
	}
}
