/*
 * Wraps a c_Map70: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator46, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues46{
	c_Map70 m_map=null;
	public final c_MapValues46 m_MapValues_new(c_Map70 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator46 p_ObjectEnumerator(){
		return (new c_ValueEnumerator46()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
