/*
 * Wraps a c_Map85: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator54, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues54{
	c_Map85 m_map=null;
	public final c_MapValues54 m_MapValues_new(c_Map85 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator54 p_ObjectEnumerator(){
		return (new c_ValueEnumerator54()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
