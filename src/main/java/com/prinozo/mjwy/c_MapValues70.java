/*
 * Wraps a c_Map31: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator70, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues70{
	c_Map31 m_map=null;
	public final c_MapValues70 m_MapValues_new(c_Map31 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator70 p_ObjectEnumerator(){
		return (new c_ValueEnumerator70()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
