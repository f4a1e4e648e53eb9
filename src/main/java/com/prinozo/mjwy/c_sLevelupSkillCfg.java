/*
 * Plain config record holding level, trait and CP values.
 */
package com.prinozo.mjwy;

class c_sLevelupSkillCfg{
	int m_Level=0;
	int m_Trait=0;
	int m_CP=0;
	public final c_sLevelupSkillCfg m_sLevelupSkillCfg_new(){
		return this;
	}
}
