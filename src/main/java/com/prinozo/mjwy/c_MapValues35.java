/*
 * Wraps a c_Map54: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator35, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues35{
	c_Map54 m_map=null;
	public final c_MapValues35 m_MapValues_new(c_Map54 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator35 p_ObjectEnumerator(){
		return (new c_ValueEnumerator35()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
