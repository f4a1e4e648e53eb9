package com.prinozo.mjwy;

/**
 * Cell record. Its coordinates and level type default to zero.
 */
class WorldFixPointData {
	int m_cx=0;
	int m_cy=0;
	int m_lvtype=0;
	public final WorldFixPointData p_WorldFixPointData_new(){
		return this;
	}
}
