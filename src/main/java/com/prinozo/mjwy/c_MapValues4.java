/*
 * Wraps a c_Map7: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator4, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues4{
	c_Map7 m_map=null;
	public final c_MapValues4 m_MapValues_new(c_Map7 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator4 p_ObjectEnumerator(){
		return (new c_ValueEnumerator4()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
