/*
 * Holds a parsed 32-bit int; p_ToFloat widens it to float, so 16777217 becomes 16777216.0.
 */
package com.prinozo.mjwy;

class c_JSONInteger extends c_JSONDataItem{
	int m_value=0;
	public final c_JSONInteger m_JSONInteger_new(int t_value){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_INTEGER);
		m_value=t_value;
		return this;
	}
	public int p_ToInt(){
		return m_value;
	}
	public float p_ToFloat(){
		return (float)(m_value);
	}
	public String p_ToString(){
		return String.valueOf(m_value);
	}
}
