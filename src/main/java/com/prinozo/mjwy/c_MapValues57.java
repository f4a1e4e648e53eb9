/*
 * Wraps a c_Map66: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator57, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues57{
	c_Map66 m_map=null;
	public final c_MapValues57 m_MapValues_new(c_Map66 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator57 p_ObjectEnumerator(){
		return (new c_ValueEnumerator57()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
