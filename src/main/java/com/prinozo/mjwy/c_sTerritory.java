package com.prinozo.mjwy;

class c_sTerritory
{
	int x = 0;
	int y = 0;

	/**
	 * This holds only x and y, and init returns this unchanged so it can chain.
	 */
	public final c_sTerritory init()
	{

		return this;
	}
}
