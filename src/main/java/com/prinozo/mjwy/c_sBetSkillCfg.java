/*
 * Holds the soul, id and state values of one skill setting.
 */
package com.prinozo.mjwy;

class c_sBetSkillCfg {
	int m_Soul=0;
	int m_Id=0;
	int m_State=0;
	public final c_sBetSkillCfg m_sBetSkillCfg_new() {
		return this;
	}
}
