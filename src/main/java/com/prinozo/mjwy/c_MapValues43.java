/*
 * Wraps a c_Map64: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator43, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues43{
	c_Map64 m_map=null;
	public final c_MapValues43 m_MapValues_new(c_Map64 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator43 p_ObjectEnumerator(){
		return (new c_ValueEnumerator43()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
