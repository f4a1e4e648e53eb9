/*
 * Wraps a c_Map51: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator69, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues69{
	c_Map51 m_map=null;
	public final c_MapValues69 m_MapValues_new(c_Map51 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator69 p_ObjectEnumerator(){
		return (new c_ValueEnumerator69()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
