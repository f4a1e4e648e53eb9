/*
 * Wraps a c_Map72: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator47, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues47{
	c_Map72 m_map=null;
	public final c_MapValues47 m_MapValues_new(c_Map72 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator47 p_ObjectEnumerator(){
		return (new c_ValueEnumerator47()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
