/*
 * Base bag unit holding id, type and new flag, whose default Discard does nothing and whose
 * default JSON update reports failure.
 */
package com.prinozo.mjwy;

class c_sBagUnit{
	
	public final c_sBagUnit m_sBagUnit_new() {
		
		return this;
	}
	
	int m_Id = 0 ;
	int m_UnitType = -1;
	boolean m_IsNew = false;// 是否是新获得的
	public int p_Discard() { return 0;}
	
	public boolean p_UpdateByJsonArray(c_JSONArray j){ return false; }
	
}
