/*
 * Wraps a c_Map53: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator59, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues59{
	c_Map53 m_map=null;
	public final c_MapValues59 m_MapValues_new(c_Map53 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator59 p_ObjectEnumerator(){
		return (new c_ValueEnumerator59()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
