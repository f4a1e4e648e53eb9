/*
 * Wraps a c_Map62: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator39, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues39{
	c_Map62 m_map=null;
	public final c_MapValues39 m_MapValues_new(c_Map62 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator39 p_ObjectEnumerator(){
		return (new c_ValueEnumerator39()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
