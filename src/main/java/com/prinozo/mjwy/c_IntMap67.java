/*
 * Specialises c_Map88 for int keys, comparing by difference: 7 versus 4 gives 3.
 */
package com.prinozo.mjwy;

class c_IntMap67 extends c_Map88{
	public final c_IntMap67 m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare3(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
}
