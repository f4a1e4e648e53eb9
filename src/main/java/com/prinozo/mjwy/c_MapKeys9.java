/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator9 from c_Map59's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys9{
	c_Map59 m_map=null;
	public final c_MapKeys9 m_MapKeys_new(c_Map59 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator9 p_ObjectEnumerator(){
		return (new c_KeyEnumerator9()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
