/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator27, starting at c_Map40's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues27{
	c_Map40 m_map=null;
	public final c_MapValues27 m_MapValues_new(c_Map40 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator27 p_ObjectEnumerator(){
		return (new c_ValueEnumerator27()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
