/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator10 from c_Map60's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys10{
	c_Map60 m_map=null;
	public final c_MapKeys10 m_MapKeys_new(c_Map60 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator10 p_ObjectEnumerator(){
		return (new c_KeyEnumerator10()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
