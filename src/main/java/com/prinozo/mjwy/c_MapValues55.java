/*
 * Wraps a c_Map77: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator55, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues55{
	c_Map77 m_map=null;
	public final c_MapValues55 m_MapValues_new(c_Map77 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator55 p_ObjectEnumerator(){
		return (new c_ValueEnumerator55()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
