/*
 * Wraps a c_Map79: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator74, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues74{
	c_Map79 m_map=null;
	public final c_MapValues74 m_MapValues_new(c_Map79 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator74 p_ObjectEnumerator(){
		return (new c_ValueEnumerator74()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
