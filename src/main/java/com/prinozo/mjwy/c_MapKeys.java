/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator from c_Map16's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys{
	c_Map16 m_map=null;
	public final c_MapKeys m_MapKeys_new(c_Map16 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator p_ObjectEnumerator(){
		return (new c_KeyEnumerator()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
