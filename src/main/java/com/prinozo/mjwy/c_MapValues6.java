/*
 * Wraps a c_Map9: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator6, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues6{
	c_Map9 m_map=null;
	public final c_MapValues6 m_MapValues_new(c_Map9 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator6 p_ObjectEnumerator(){
		return (new c_ValueEnumerator6()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
