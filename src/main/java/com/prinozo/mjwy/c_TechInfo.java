/*
 * Holds a level, an id and two level-up time values, all starting at zero.
 */
package com.prinozo.mjwy;

class c_TechInfo {
	int m_LvupTime;
	int m_LvupTimeTick;
	int m_Lv;
	int m_Id;

	public final c_TechInfo m_TechInfo_new() {
		return this;
	}

	public c_TechInfo() {
		m_LvupTime = 0;
		m_LvupTimeTick = 0;
		m_Lv = 0;
		m_Id = 0;
	}
}
