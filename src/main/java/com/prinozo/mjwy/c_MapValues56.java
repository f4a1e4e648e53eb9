/*
 * Wraps a c_Map43: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator56, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues56{
	c_Map43 m_map=null;
	public final c_MapValues56 m_MapValues_new(c_Map43 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator56 p_ObjectEnumerator(){
		return (new c_ValueEnumerator56()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
