/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator19, starting at c_Map23's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues19{
	c_Map23 m_map=null;
	public final c_MapValues19 m_MapValues_new(c_Map23 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator19 p_ObjectEnumerator(){
		return (new c_ValueEnumerator19()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
