/*
 * Wraps a c_Map69: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator67, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues67{
	c_Map69 m_map=null;
	public final c_MapValues67 m_MapValues_new(c_Map69 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator67 p_ObjectEnumerator(){
		return (new c_ValueEnumerator67()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
