/*
 * Wraps a c_Map84: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator53, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues53{
	c_Map84 m_map=null;
	public final c_MapValues53 m_MapValues_new(c_Map84 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator53 p_ObjectEnumerator(){
		return (new c_ValueEnumerator53()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
