/*
 * Wraps a c_Map75: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator49, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues49{
	c_Map75 m_map=null;
	public final c_MapValues49 m_MapValues_new(c_Map75 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator49 p_ObjectEnumerator(){
		return (new c_ValueEnumerator49()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
