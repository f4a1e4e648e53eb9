/*
 * Wraps a c_Map57: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator37, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues37{
	c_Map57 m_map=null;
	public final c_MapValues37 m_MapValues_new(c_Map57 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator37 p_ObjectEnumerator(){
		return (new c_ValueEnumerator37()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
