/*
 * Wraps a c_Map67: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator71, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues71{
	c_Map67 m_map=null;
	public final c_MapValues71 m_MapValues_new(c_Map67 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator71 p_ObjectEnumerator(){
		return (new c_ValueEnumerator71()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
