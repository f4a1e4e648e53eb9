/*
 * Wraps a c_Map83: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator58, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues58{
	c_Map83 m_map=null;
	public final c_MapValues58 m_MapValues_new(c_Map83 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator58 p_ObjectEnumerator(){
		return (new c_ValueEnumerator58()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
