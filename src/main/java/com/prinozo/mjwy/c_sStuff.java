package com.prinozo.mjwy;

/**
 * Holds two integers, m_Id and m_Num; discarding does nothing.
 */
class c_sStuff{
	int m_Num=0;
	int m_Id=0;
	
	public final c_sStuff m_sStuff_new(){
	return this;
	}

	public final int p_Discard(){
		return 0;
	}
	
}
