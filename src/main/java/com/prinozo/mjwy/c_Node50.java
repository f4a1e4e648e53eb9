/*
 * One node of an int-keyed tree, storing an int value, an int color and a parent link.
 */
package com.prinozo.mjwy;

class c_Node50{
	int m_key=0;
	int m_value=0;
	int m_color=0;
	c_Node50 m_parent=null;
	c_Node50 m_left=null;
	c_Node50 m_right=null;
	/**
	 * Leaves the child links as they are and returns this.
	 */
	public final c_Node50 m_Node_new(int t_key,int t_value,int t_color,c_Node50 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
