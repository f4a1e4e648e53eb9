/*
 * Wraps a c_Map81: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator51, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues51{
	c_Map81 m_map=null;
	public final c_MapValues51 m_MapValues_new(c_Map81 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator51 p_ObjectEnumerator(){
		return (new c_ValueEnumerator51()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
