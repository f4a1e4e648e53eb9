/*
 * Wraps a c_Map71: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator64, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues64{
	c_Map71 m_map=null;
	public final c_MapValues64 m_MapValues_new(c_Map71 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator64 p_ObjectEnumerator(){
		return (new c_ValueEnumerator64()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
