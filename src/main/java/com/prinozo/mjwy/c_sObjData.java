package com.prinozo.mjwy;

class c_sObjData{
	int m_Level = 0 ;
	int m_NameId = 0 ;
	
	public final c_sObjData m_sObjData_new()	{
		return this ;
	}
	/**
	 * Calls p_OnDiscard, which does nothing here.
	 */
	public int p_Discard(){
		p_OnDiscard();
		return 0 ;
	}
	public final int p_OnDiscard(){
		return 0 ;
	}
}
