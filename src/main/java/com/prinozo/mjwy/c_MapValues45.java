/*
 * Wraps a c_Map56: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator45, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues45{
	c_Map56 m_map=null;
	public final c_MapValues45 m_MapValues_new(c_Map56 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator45 p_ObjectEnumerator(){
		return (new c_ValueEnumerator45()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
