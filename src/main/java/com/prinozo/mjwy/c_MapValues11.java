/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator11, starting at c_Map14's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues11{
	c_Map14 m_map=null;
	public final c_MapValues11 m_MapValues_new(c_Map14 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator11 p_ObjectEnumerator(){
		return (new c_ValueEnumerator11()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
