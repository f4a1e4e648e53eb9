/*
 * Plain record of practice configuration values keyed by m_Id.
 */
package com.prinozo.mjwy;

class c_sPracticeCfg{
	int m_Id=0;
	int m_MaxHour=0;
	int m_CP=0;
	int m_Exp=0;
	int m_BP=0;
	public final c_sPracticeCfg m_sPracticeCfg_new(){
		return this;
	}
}
