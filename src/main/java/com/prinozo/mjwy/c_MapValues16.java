/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator16, starting at c_Map20's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues16{
	c_Map20 m_map=null;
	public final c_MapValues16 m_MapValues_new(c_Map20 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator16 p_ObjectEnumerator(){
		return (new c_ValueEnumerator16()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
