/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator13, starting at c_Map17's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues13{
	c_Map17 m_map=null;
	public final c_MapValues13 m_MapValues_new(c_Map17 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator13 p_ObjectEnumerator(){
		return (new c_ValueEnumerator13()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
