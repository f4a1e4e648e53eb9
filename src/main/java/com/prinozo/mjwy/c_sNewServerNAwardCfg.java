/*
 * Holds three config values: an award string, a times count and a client value.
 */
package com.prinozo.mjwy;

class c_sNewServerNAwardCfg{
	String m_Award="";
	int m_Times=0;
	int m_Client=0;
	public final c_sNewServerNAwardCfg m_sNewServerNAwardCfg_new(){
		return this;
	}
}
