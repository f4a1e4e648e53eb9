/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator3 from c_Map6's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues3{
	c_Map6 m_map=null;
	public final c_MapValues3 m_MapValues_new(c_Map6 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator3 p_ObjectEnumerator(){
		return (new c_ValueEnumerator3()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
