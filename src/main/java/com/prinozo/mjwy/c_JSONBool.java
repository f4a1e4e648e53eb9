/*
 * Wraps a parsed true or false; p_ToBool returns it, and p_ToString prints True or False with a
 * capital letter.
 */
package com.prinozo.mjwy;

class c_JSONBool extends c_JSONDataItem{
	boolean m_value=false;
	public final c_JSONBool m_JSONBool_new(boolean t_value){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_BOOL);
		m_value=t_value;
		return this;
	}
	public boolean p_ToBool(){
		return m_value;
	}
	public String p_ToString(){
		if(m_value){
			return "True";
		}
		return "False";
	}
}
