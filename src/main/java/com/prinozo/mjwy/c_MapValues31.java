/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator31, starting at c_Map47's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues31{
	c_Map47 m_map=null;
	public final c_MapValues31 m_MapValues_new(c_Map47 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator31 p_ObjectEnumerator(){
		return (new c_ValueEnumerator31()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
