/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator11 from c_Map61's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys11{
	c_Map61 m_map=null;
	public final c_MapKeys11 m_MapKeys_new(c_Map61 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator11 p_ObjectEnumerator(){
		return (new c_KeyEnumerator11()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
