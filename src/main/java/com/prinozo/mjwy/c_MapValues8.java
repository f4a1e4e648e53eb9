/*
 * Wraps a c_Map11: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator8, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues8{
	c_Map11 m_map=null;
	public final c_MapValues8 m_MapValues_new(c_Map11 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator8 p_ObjectEnumerator(){
		return (new c_ValueEnumerator8()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
