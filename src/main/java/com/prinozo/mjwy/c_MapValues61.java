/*
 * Wraps a c_Map87: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator61, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues61{
	c_Map87 m_map=null;
	public final c_MapValues61 m_MapValues_new(c_Map87 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator61 p_ObjectEnumerator(){
		return (new c_ValueEnumerator61()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
