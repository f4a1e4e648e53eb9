/*
 * Gives c_Map80 its key order through String.compareTo, which is case-sensitive and compares by
 * UTF-16 code unit.
 */
package com.prinozo.mjwy;

class c_StringMap19 extends c_Map80{
	public final c_StringMap19 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
