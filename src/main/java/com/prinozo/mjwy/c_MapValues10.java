/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator10, starting at c_Map13's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues10{
	c_Map13 m_map=null;
	public final c_MapValues10 m_MapValues_new(c_Map13 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator10 p_ObjectEnumerator(){
		return (new c_ValueEnumerator10()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
