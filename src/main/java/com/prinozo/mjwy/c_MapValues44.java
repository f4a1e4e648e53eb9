/*
 * Wraps a c_Map65: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator44, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues44{
	c_Map65 m_map=null;
	public final c_MapValues44 m_MapValues_new(c_Map65 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator44 p_ObjectEnumerator(){
		return (new c_ValueEnumerator44()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
