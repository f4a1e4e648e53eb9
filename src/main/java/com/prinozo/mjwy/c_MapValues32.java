/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator32, starting at c_Map50's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues32{
	c_Map50 m_map=null;
	public final c_MapValues32 m_MapValues_new(c_Map50 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator32 p_ObjectEnumerator(){
		return (new c_ValueEnumerator32()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
