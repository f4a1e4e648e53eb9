/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator14, starting at c_Map18's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues14{
	c_Map18 m_map=null;
	public final c_MapValues14 m_MapValues_new(c_Map18 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator14 p_ObjectEnumerator(){
		return (new c_ValueEnumerator14()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
