/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator20, starting at c_Map25's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues20{
	c_Map25 m_map=null;
	public final c_MapValues20 m_MapValues_new(c_Map25 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator20 p_ObjectEnumerator(){
		return (new c_ValueEnumerator20()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
