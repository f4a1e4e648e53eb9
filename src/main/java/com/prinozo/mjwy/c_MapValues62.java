/*
 * Wraps a c_Map88: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator62, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues62{
	c_Map88 m_map=null;
	public final c_MapValues62 m_MapValues_new(c_Map88 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator62 p_ObjectEnumerator(){
		return (new c_ValueEnumerator62()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
