/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator33, starting at c_Map39's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues33{
	c_Map39 m_map=null;
	public final c_MapValues33 m_MapValues_new(c_Map39 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator33 p_ObjectEnumerator(){
		return (new c_ValueEnumerator33()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
