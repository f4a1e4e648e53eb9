/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator8 from c_Map48's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys8{
	c_Map48 m_map=null;
	public final c_MapKeys8 m_MapKeys_new(c_Map48 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator8 p_ObjectEnumerator(){
		return (new c_KeyEnumerator8()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
