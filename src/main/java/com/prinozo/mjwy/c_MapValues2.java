/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator2 from c_Map5's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues2{
	c_Map5 m_map=null;
	public final c_MapValues2 m_MapValues_new(c_Map5 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator2 p_ObjectEnumerator(){
		return (new c_ValueEnumerator2()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
