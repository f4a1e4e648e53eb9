package com.prinozo.mjwy;

class c_sTerritory
{
	int m_x = 0;
	int m_y = 0;

	/**
	 * This holds only x and y, and m_sTerritory_new returns this unchanged so it can chain.
	 */
	public final c_sTerritory m_sTerritory_new()
	{

		return this;
	}
}
