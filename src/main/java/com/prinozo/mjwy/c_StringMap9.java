/*
 * Supplies String.compareTo ordering as p_Compare on a c_Map33, and m_StringMap_new runs c_Map33's
 * m_Map_new.
 */
package com.prinozo.mjwy;

class c_StringMap9 extends c_Map33 {
	@Override
	public final int p_Compare(String lhs, String rhs) {
		return lhs.compareTo(rhs);
	}

	public final c_StringMap9 m_StringMap_new() {
		super.m_Map_new();
		return this;
	}
}
