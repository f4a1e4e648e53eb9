/*
 * Holds one float value; the int constructor converts its argument, so 3 is stored as 3.0.
 */
package com.prinozo.mjwy;

class c_FloatObject {
	float m_value;

	c_FloatObject() {
		this.m_value = 0.0f;
	}

	public final c_FloatObject m_FloatObject_new(int t_value) {
		this.m_value = (float) t_value;
		return this;
	}

	public final c_FloatObject m_FloatObject_new2(float t_value) {
		this.m_value = t_value;
		return this;
	}

	public final c_FloatObject m_FloatObject_new3() {
		return this;
	}

	public final float p_ToFloat() {
		return this.m_value;
	}

	public final String p_ToString() {
		return String.valueOf(this.m_value);
	}
}
