/*
 * Wraps a c_Map92: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator75, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues75{
	c_Map92 m_map=null;
	public final c_MapValues75 m_MapValues_new(c_Map92 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator75 p_ObjectEnumerator(){
		return (new c_ValueEnumerator75()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
