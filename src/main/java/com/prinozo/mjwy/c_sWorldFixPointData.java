package com.prinozo.mjwy;

/**
 * Plain record of a cell's cx and cy and its level type.
 */
class c_sWorldFixPointData {
	int m_cx=0;
	int m_cy=0;
	int m_lvtype=0;
	public final c_sWorldFixPointData m_sWorldFixPointData_new(){
		return this;
	}
}
