/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator5 from c_Map49's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys5{
	c_Map49 m_map=null;
	public final c_MapKeys5 m_MapKeys_new(c_Map49 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator5 p_ObjectEnumerator(){
		return (new c_KeyEnumerator5()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
