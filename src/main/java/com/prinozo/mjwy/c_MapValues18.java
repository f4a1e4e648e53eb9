/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator18, starting at c_Map22's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues18{
	c_Map22 m_map=null;
	public final c_MapValues18 m_MapValues_new(c_Map22 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator18 p_ObjectEnumerator(){
		return (new c_ValueEnumerator18()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
