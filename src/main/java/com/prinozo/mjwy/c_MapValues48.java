/*
 * Wraps a c_Map74: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator48, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues48{
	c_Map74 m_map=null;
	public final c_MapValues48 m_MapValues_new(c_Map74 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator48 p_ObjectEnumerator(){
		return (new c_ValueEnumerator48()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
