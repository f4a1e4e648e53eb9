/*
 * Wraps a c_Map36: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator34, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues34{
	c_Map36 m_map=null;
	public final c_MapValues34 m_MapValues_new(c_Map36 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator34 p_ObjectEnumerator(){
		return (new c_ValueEnumerator34()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
