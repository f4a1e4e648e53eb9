/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator21, starting at c_Map28's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues21{
	c_Map28 m_map=null;
	public final c_MapValues21 m_MapValues_new(c_Map28 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator21 p_ObjectEnumerator(){
		return (new c_ValueEnumerator21()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
