/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator25, starting at c_Map37's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues25{
	c_Map37 m_map=null;
	public final c_MapValues25 m_MapValues_new(c_Map37 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator25 p_ObjectEnumerator(){
		return (new c_ValueEnumerator25()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
