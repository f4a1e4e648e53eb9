/*
 * Wraps a c_Map90: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator72, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues72{
	c_Map90 m_map=null;
	public final c_MapValues72 m_MapValues_new(c_Map90 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator72 p_ObjectEnumerator(){
		return (new c_ValueEnumerator72()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
