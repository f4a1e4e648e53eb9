/*
 * Wraps a c_Map89: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator65, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues65{
	c_Map89 m_map=null;
	public final c_MapValues65 m_MapValues_new(c_Map89 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator65 p_ObjectEnumerator(){
		return (new c_ValueEnumerator65()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
