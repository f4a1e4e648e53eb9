/*
 * Wraps a c_Map49: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator40, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues40{
	c_Map49 m_map=null;
	public final c_MapValues40 m_MapValues_new(c_Map49 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator40 p_ObjectEnumerator(){
		return (new c_ValueEnumerator40()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
