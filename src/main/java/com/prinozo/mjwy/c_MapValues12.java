/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator12, starting at c_Map15's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues12{
	c_Map15 m_map=null;
	public final c_MapValues12 m_MapValues_new(c_Map15 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator12 p_ObjectEnumerator(){
		return (new c_ValueEnumerator12()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
