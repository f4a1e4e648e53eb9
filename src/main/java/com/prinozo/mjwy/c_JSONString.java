/*
 * Holds a string token's text after unescaping; only p_ToString is overridden, so asking for a
 * number or a bool logs a message and returns a fallback value.
 */
package com.prinozo.mjwy;

class c_JSONString extends c_JSONDataItem{
	String m_value="";
	public final c_JSONString m_JSONString_new(String t_value){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_STRING);
		m_value=t_value;
		return this;
	}
	/**
	 * The unescaped content, without quotes.
	 */
	public String p_ToString(){
		return m_value;
	}
}
