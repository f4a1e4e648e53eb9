/*
 * Tree node mapping a String key to a c_sObject, with a color and parent and child links.
 */
package com.prinozo.mjwy;

class c_Node215{
	String m_key="";
	c_sObject m_value=null;
	int m_color=0;
	c_Node215 m_parent=null;
	c_Node215 m_left=null;
	c_Node215 m_right=null;
	/**
	 * Child links stay null.
	 */
	public final c_Node215 m_Node_new(String t_key,c_sObject t_value,int t_color,c_Node215 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
