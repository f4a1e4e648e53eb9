/*
 * Wraps a c_Map76: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator50, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues50{
	c_Map76 m_map=null;
	public final c_MapValues50 m_MapValues_new(c_Map76 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator50 p_ObjectEnumerator(){
		return (new c_ValueEnumerator50()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
