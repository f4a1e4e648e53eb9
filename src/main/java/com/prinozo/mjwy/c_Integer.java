/*
 * A mutable holder for one int, m_val, which starts at zero; the constructor returns the same
 * object.
 */
package com.prinozo.mjwy;

class c_Integer extends Object{
	int m_val=0;
	public final c_Integer m_Integer_new(){
		return this;
	}
}
