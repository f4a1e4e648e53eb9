/*
 * Binary-tree node with a string key, a c_ResourceNode value, an int color and a parent link;
 * construction leaves both children null.
 */
package com.prinozo.mjwy;

class c_Node{
	String m_key="";
	c_ResourceNode m_value=null;
	int m_color=0;
	c_Node m_parent=null;
	c_Node m_left=null;
	c_Node m_right=null;
	public final c_Node m_Node_new(String t_key,c_ResourceNode t_value,int t_color,c_Node t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
