/*
 * Each p_ObjectEnumerator call builds a fresh c_KeyEnumerator6 from c_Map44's current p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapKeys6{
	c_Map44 m_map=null;
	public final c_MapKeys6 m_MapKeys_new(c_Map44 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator6 p_ObjectEnumerator(){
		return (new c_KeyEnumerator6()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}
