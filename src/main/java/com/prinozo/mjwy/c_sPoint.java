/*
 * Integer x/y pair; the constructor resets both values to zero.
 */
package com.prinozo.mjwy;

class c_sPoint{
	int m_x=0;
	int m_y=0;
	public final c_sPoint m_sPoint_new(){
		m_x=0;
		m_y=0;
		return this;
	}
}
