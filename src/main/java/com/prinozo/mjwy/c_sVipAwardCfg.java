/*
 * Pairs a VIP level with its award string.
 */
package com.prinozo.mjwy;

class c_sVipAwardCfg {
	String m_Award="";
	int m_Vip=0;
	public final c_sVipAwardCfg m_sVipAwardCfg_new(){
		return this;
	}
}
