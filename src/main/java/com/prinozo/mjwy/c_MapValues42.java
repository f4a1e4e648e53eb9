/*
 * Wraps a c_Map16: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator42, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues42{
	c_Map16 m_map=null;
	public final c_MapValues42 m_MapValues_new(c_Map16 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator42 p_ObjectEnumerator(){
		return (new c_ValueEnumerator42()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
