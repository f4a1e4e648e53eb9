/*
 * Binary tree node keyed by int with a parent link; the constructor sets key, value, color and
 * parent, leaving both children null.
 */
package com.prinozo.mjwy;

class c_Node140{
	int m_key=0;
	c_sSlotResource m_value=null;
	int m_color=0;
	c_Node140 m_parent=null;
	c_Node140 m_left=null;
	c_Node140 m_right=null;
	public final c_Node140 m_Node_new(int t_key,c_sSlotResource t_value,int t_color,c_Node140 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
