/*
 * Wraps a c_Map78: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator68, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues68{
	c_Map78 m_map=null;
	public final c_MapValues68 m_MapValues_new(c_Map78 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator68 p_ObjectEnumerator(){
		return (new c_ValueEnumerator68()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
