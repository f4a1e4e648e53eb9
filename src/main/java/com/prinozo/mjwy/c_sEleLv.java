/*
 * Pairs a level with an element index, both starting at zero.
 */
package com.prinozo.mjwy;

class c_sEleLv
{
	int m_lv = 0;

	int m_eleIndex = 0;

	public final c_sEleLv m_sEleLv_new()
	{
		return this;
	}
}
