/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator17, starting at c_Map21's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues17{
	c_Map21 m_map=null;
	public final c_MapValues17 m_MapValues_new(c_Map21 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator17 p_ObjectEnumerator(){
		return (new c_ValueEnumerator17()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
