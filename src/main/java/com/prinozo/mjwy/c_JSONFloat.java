/*
 * Holds a value from a float token; p_ToString uses Java float text, so 2 stored as a float prints
 * 2.0, and -2.7 converts to the int -2.
 */
package com.prinozo.mjwy;

class c_JSONFloat extends c_JSONDataItem{
	float m_value=0.0f;
	public final c_JSONFloat m_JSONFloat_new(float t_value){
		super.m_JSONDataItem_new(c_JSONDataType.m_JSON_FLOAT);
		m_value=t_value;
		return this;
	}
	/**
	 * Truncates toward zero.
	 */
	public int p_ToInt(){
		return (int)(m_value);
	}
	public float p_ToFloat(){
		return m_value;
	}
	public String p_ToString(){
		return String.valueOf(m_value);
	}
}
