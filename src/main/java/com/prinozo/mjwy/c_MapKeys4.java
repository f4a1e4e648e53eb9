/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator4 from c_Map47's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys4{
	c_Map47 m_map=null;
	public final c_MapKeys4 m_MapKeys_new(c_Map47 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator4 p_ObjectEnumerator(){
		return (new c_KeyEnumerator4()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
