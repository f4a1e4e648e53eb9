/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator15, starting at c_Map19's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues15{
	c_Map19 m_map=null;
	public final c_MapValues15 m_MapValues_new(c_Map19 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator15 p_ObjectEnumerator(){
		return (new c_ValueEnumerator15()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
