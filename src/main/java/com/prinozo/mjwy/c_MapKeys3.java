/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator3 from c_Map30's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys3{
	c_Map30 m_map=null;
	public final c_MapKeys3 m_MapKeys_new(c_Map30 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator3 p_ObjectEnumerator(){
		return (new c_KeyEnumerator3()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
