/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator30, starting at c_Map46's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues30{
	c_Map46 m_map=null;
	public final c_MapValues30 m_MapValues_new(c_Map46 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator30 p_ObjectEnumerator(){
		return (new c_ValueEnumerator30()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
