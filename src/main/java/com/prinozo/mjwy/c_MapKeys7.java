/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator7 from c_Map57's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys7{
	c_Map57 m_map=null;
	public final c_MapKeys7 m_MapKeys_new(c_Map57 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator7 p_ObjectEnumerator(){
		return (new c_KeyEnumerator7()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
