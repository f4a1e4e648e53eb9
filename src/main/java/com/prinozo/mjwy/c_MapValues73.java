/*
 * Wraps a c_Map91: p_ObjectEnumerator gives its first node to a new c_ValueEnumerator73, so
 * m_MapValues_new must set the map first.
 */
package com.prinozo.mjwy;

class c_MapValues73{
	c_Map91 m_map=null;
	public final c_MapValues73 m_MapValues_new(c_Map91 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator73 p_ObjectEnumerator(){
		return (new c_ValueEnumerator73()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
