/*
 * Wraps a c_Map12: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator9, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues9{
	c_Map12 m_map=null;
	public final c_MapValues9 m_MapValues_new(c_Map12 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator9 p_ObjectEnumerator(){
		return (new c_ValueEnumerator9()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
