/*
 * Wraps a c_Map30: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator36, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues36{
	c_Map30 m_map=null;
	public final c_MapValues36 m_MapValues_new(c_Map30 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator36 p_ObjectEnumerator(){
		return (new c_ValueEnumerator36()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
