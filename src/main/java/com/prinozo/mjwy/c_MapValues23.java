/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator23, starting at c_Map33's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues23{
	c_Map33 m_map=null;
	public final c_MapValues23 m_MapValues_new(c_Map33 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator23 p_ObjectEnumerator(){
		return (new c_ValueEnumerator23()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
