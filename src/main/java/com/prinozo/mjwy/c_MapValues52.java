/*
 * Wraps a c_Map35: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator52, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues52{
	c_Map35 m_map=null;
	public final c_MapValues52 m_MapValues_new(c_Map35 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator52 p_ObjectEnumerator(){
		return (new c_ValueEnumerator52()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
