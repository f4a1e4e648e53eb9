/*
 * Wraps a c_Map52: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator63, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues63{
	c_Map52 m_map=null;
	public final c_MapValues63 m_MapValues_new(c_Map52 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator63 p_ObjectEnumerator(){
		return (new c_ValueEnumerator63()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
