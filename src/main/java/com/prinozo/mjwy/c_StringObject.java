/*
 * Wraps one String that the chained m_StringObject_new variants fill from an int, a float or a
 * given String, and that p_ToString returns.
 */
package com.prinozo.mjwy;

class c_StringObject {
	String m_value;

	public final c_StringObject m_StringObject_new(int val) {
		m_value = String.valueOf(val);
		return this;
	}

	public final c_StringObject m_StringObject_new2(float val) {
		m_value = String.valueOf(val);
		return this;
	}

	public final c_StringObject m_StringObject_new3(String val) {
		m_value = val;
		return this;
	}

	/**
	 * Leaves m_value as the empty string that the Java constructor set.
	 */
	public final c_StringObject m_StringObject_new4() {
		return this;
	}

	public c_StringObject() {
		m_value = "";
	}

	public final String p_ToString() {
		return m_value;
	}
}
