/*
 * Holds one buff's configuration: effect, ids, level, repeat rule and a flag for combining
 * durations.
 */
package com.prinozo.mjwy;

class c_sBuffCfg{
	String m_Effect="";
	String m_Id="";
	String m_BuffKey="";
	int m_Level=0;
	int m_RepeatRule=0;
	boolean m_CombinTime=false;
	public final c_sBuffCfg m_sBuffCfg_new() {
		return this;
	}
}
