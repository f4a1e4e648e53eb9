/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator22, starting at c_Map32's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues22{
	c_Map32 m_map=null;
	public final c_MapValues22 m_MapValues_new(c_Map32 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator22 p_ObjectEnumerator(){
		return (new c_ValueEnumerator22()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
