package com.prinozo.mjwy;

class Territory
{
	int x = 0;
	int y = 0;

	/**
	 * This holds only x and y, and init returns this unchanged so it can chain.
	 */
	public final Territory init()
	{

		return this;
	}
}
