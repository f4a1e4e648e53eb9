/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator26, starting at c_Map38's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues26{
	c_Map38 m_map=null;
	public final c_MapValues26 m_MapValues_new(c_Map38 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator26 p_ObjectEnumerator(){
		return (new c_ValueEnumerator26()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
