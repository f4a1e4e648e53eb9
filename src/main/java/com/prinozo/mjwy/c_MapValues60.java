/*
 * Wraps a c_Map86: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator60, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues60{
	c_Map86 m_map=null;
	public final c_MapValues60 m_MapValues_new(c_Map86 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator60 p_ObjectEnumerator(){
		return (new c_ValueEnumerator60()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
