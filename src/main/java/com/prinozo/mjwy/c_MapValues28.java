/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator28, starting at c_Map42's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues28{
	c_Map42 m_map=null;
	public final c_MapValues28 m_MapValues_new(c_Map42 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator28 p_ObjectEnumerator(){
		return (new c_ValueEnumerator28()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
