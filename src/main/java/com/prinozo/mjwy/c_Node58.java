/*
 * One node of a String-keyed tree holding a c_sGameDatas value, which p_Value returns as stored.
 */
package com.prinozo.mjwy;

class c_Node58{
	String m_key="";
	c_sGameDatas m_value=null;
	int m_color=0;
	c_Node58 m_parent=null;
	c_Node58 m_left=null;
	c_Node58 m_right=null;
	/**
	 * Child links are left unchanged; returns this.
	 */
	public final c_Node58 m_Node_new(String t_key,c_sGameDatas t_value,int t_color,c_Node58 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	public final c_sGameDatas p_Value(){
		return m_value;
	}
}
