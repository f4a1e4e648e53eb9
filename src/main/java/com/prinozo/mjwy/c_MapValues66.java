/*
 * Wraps a c_Map73: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator66, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues66{
	c_Map73 m_map=null;
	public final c_MapValues66 m_MapValues_new(c_Map73 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator66 p_ObjectEnumerator(){
		return (new c_ValueEnumerator66()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
