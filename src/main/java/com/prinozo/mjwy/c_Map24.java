/*
 * Holds m_root, set to null by p_Clear2; keys compare by subtraction, so Compare3(5,3) gives 2.
 */
package com.prinozo.mjwy;

abstract class c_Map24{
	c_Node62 m_root=null;
	public final c_Map24 m_Map_new(){
		return this;
	}
	public int p_Compare3(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
	public final int p_Clear2(){
		m_root=null;
		return 0;
	}
}
