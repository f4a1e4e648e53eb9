/*
 * Config for one guild tech level: the required guild level, exp and time, plus effect and client
 * strings.
 */
package com.prinozo.mjwy;

class c_sGuildTechLvCfg extends Object{
	String m_Client="";
	int m_NeedGuildLevel=0;
	int m_NeedExp=0;
	int m_NeedTime=0;
	String m_Effect="";
	public final c_sGuildTechLvCfg m_sGuildTechLvCfg_new(){
		return this;
	}
}
