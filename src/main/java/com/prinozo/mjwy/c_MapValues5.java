/*
 * Wraps a c_Map8: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator5, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues5{
	c_Map8 m_map=null;
	public final c_MapValues5 m_MapValues_new(c_Map8 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator5 p_ObjectEnumerator(){
		return (new c_ValueEnumerator5()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
