/*
 * Plain data record holding an id, two rank ints and an award string.
 */
package com.prinozo.mjwy;

class c_sPVPAwardCfg extends Object{
	int m_Id = 0;
	int m_Rank1 = 0;
	int m_Rank2 = 0;
	String m_Award = "";

	public final c_sPVPAwardCfg m_sPVPAwardCfg_new(){
		return this;
	}
}
