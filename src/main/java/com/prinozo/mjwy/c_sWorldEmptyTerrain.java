package com.prinozo.mjwy;

/**
 * Plain record of an empty map cell's x, y, position id and city position id.
 */
class c_sWorldEmptyTerrain {
	int m_X=0;
	int m_Y=0;
	int m_PosId=0;
	int m_CityPosId=0;
	public final c_sWorldEmptyTerrain m_sWorldEmptyTerrain_new(){
		return this;
	}
}
