/*
 * Plain config record for a login award: days, award text and a client value.
 */
package com.prinozo.mjwy;

class c_sLoginAwardCfg{
	int m_Days=0;
	String m_Award="";
	int m_Client=0;
	public final c_sLoginAwardCfg m_sLoginAwardCfg_new(){
		return this;
	}
}
