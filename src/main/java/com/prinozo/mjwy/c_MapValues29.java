/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator29, starting at c_Map45's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues29{
	c_Map45 m_map=null;
	public final c_MapValues29 m_MapValues_new(c_Map45 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator29 p_ObjectEnumerator(){
		return (new c_ValueEnumerator29()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
