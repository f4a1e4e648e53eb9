/*
 * Each p_ObjectEnumerator call builds a fresh c_ValueEnumerator24, starting at c_Map29's current
 * p_FirstNode.
 */
package com.prinozo.mjwy;

class c_MapValues24{
	c_Map29 m_map=null;
	public final c_MapValues24 m_MapValues_new(c_Map29 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator24 p_ObjectEnumerator(){
		return (new c_ValueEnumerator24()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}
