/*
 * Per-level task data; Depend holds the completion condition text read by c_sPrimaryTask.
 */
package com.prinozo.mjwy;

class c_sPrimaryTaskLvCfg {
	String m_Depend = "";
	String m_Effect = "";

	public final c_sPrimaryTaskLvCfg m_sPrimaryTaskLvCfg_new() {
		return this;
	}
}
