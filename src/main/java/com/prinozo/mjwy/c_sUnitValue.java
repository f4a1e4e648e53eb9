/*
 * Holds one value as a string and as an int, with a type and an update tick.
 */
package com.prinozo.mjwy;

class c_sUnitValue {
	String m_value_string="";
	int m_value_int=0;
	int m_type=0;
	int m_updateTick=0;
	public final c_sUnitValue m_sUnitValue_new(){
		return this;
	}
}
