/*
 * Map subclass comparing int keys as lhs minus rhs: (3,5) gives -2.
 */
package com.prinozo.mjwy;

class c_IntMap33 extends c_Map46
{
	public final c_IntMap33 m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare3(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
}
