/*
 * Wraps a c_Map34: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator76, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues76{
	c_Map34 m_map=null;
	public final c_MapValues76 m_MapValues_new(c_Map34 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator76 p_ObjectEnumerator(){
		return (new c_ValueEnumerator76()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
