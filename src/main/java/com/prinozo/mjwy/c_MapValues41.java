/*
 * Wraps a c_Map27: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator41, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues41{
	c_Map27 m_map=null;
	public final c_MapValues41 m_MapValues_new(c_Map27 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator41 p_ObjectEnumerator(){
		return (new c_ValueEnumerator41()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
