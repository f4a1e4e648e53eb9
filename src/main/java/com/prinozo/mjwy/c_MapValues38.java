/*
 * Wraps a c_Map58: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator38, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues38{
	c_Map58 m_map=null;
	public final c_MapValues38 m_MapValues_new(c_Map58 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator38 p_ObjectEnumerator(){
		return (new c_ValueEnumerator38()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
