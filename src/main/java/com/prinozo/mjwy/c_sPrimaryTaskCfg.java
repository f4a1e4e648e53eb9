/*
 * Holds a task's per-level configs in m_Tasks, stored in level order from level 1, with m_TaskNum
 * bounding lookups.
 */
package com.prinozo.mjwy;

class c_sPrimaryTaskCfg {
	int m_TaskNum = 0;
	c_List45 m_Tasks = new c_List45().m_List_new();
	int m_Id = 0;
	int m_Type = 0;

	public final c_sPrimaryTaskCfg m_sPrimaryTaskCfg_new() {
		return this;
	}

	public final int p_Discard() {
		c_Enumerator109 tenum = null;
		tenum = this.m_Tasks.p_ObjectEnumerator();
		while (tenum.p_HasNext()) {
			tenum.p_NextObject();
		}
		this.m_Tasks.p_Clear2();
		// m_Tasks is left null, so this config cannot be used after discarding.
		this.m_Tasks = null;
		return 0;
	}

	public final c_sPrimaryTaskLvCfg p_GetLevelCfg(int t_level) {
		// Levels above m_TaskNum give null, and levels below 1 clamp to the first, so both 0 and 1
		// read index 0.
		if (t_level > this.m_TaskNum) {
			return null;
		}
		int t_lv = t_level;
		if (t_lv < 1) {
			t_lv = 1;
		}
		return this.m_Tasks.p_Get2(t_lv - 1);
	}
}
