/*
 * Holds amounts of six resource kinds. p_Add91 adds another instance's amounts into this one,
 * field by field.
 */
package com.prinozo.mjwy;

class c_sResource{
	int m_Food=0;//粮草
	int m_BP=0;//兵符
	int m_Stone=0;//建筑石
	int m_Wood=0;//木料石
	int m_Ore=0;//金铁石
	int m_CP=0;//宫脉石
	public final c_sResource m_sResource_new(){
		return this;
	}
	public final int p_Add91(c_sResource t_rs){
		this.m_Stone+=t_rs.m_Stone;
		this.m_Wood+=t_rs.m_Wood;
		this.m_Ore+=t_rs.m_Ore;
		this.m_Food+=t_rs.m_Food;
		this.m_BP+=t_rs.m_BP;
		this.m_CP+=t_rs.m_CP;
		return 0;
	}
}
