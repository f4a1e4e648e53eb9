/*
 * One node of an int-keyed tree whose value is a c_sTask, plus a color and a parent link.
 */
package com.prinozo.mjwy;

class c_Node62{
	int m_key=0;
	c_sTask m_value=null;
	int m_color=0;
	c_Node62 m_parent=null;
	c_Node62 m_left=null;
	c_Node62 m_right=null;
	/**
	 * Child links are left unchanged; returns this.
	 */
	public final c_Node62 m_Node_new(int t_key,c_sTask t_value,int t_color,c_Node62 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
