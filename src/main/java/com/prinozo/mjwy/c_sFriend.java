/*
 * Holds a friend's numeric id and display name, with no behavior.
 */
package com.prinozo.mjwy;

class c_sFriend{
	int m_id=0;// int
	String m_name="";// String
	public final c_sFriend m_sFriend_new(){
		return this;
	}
}
