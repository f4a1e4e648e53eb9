/*
 * Walks c_Node139 nodes through p_NextNode, handing back each c_sWorldEmptyTerrain value; call
 * p_NextObject only while p_HasNext is true, else it throws.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator39 {
    c_Node139 m_node=null;
    final public c_ValueEnumerator39 m_ValueEnumerator_new(c_Node139 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sWorldEmptyTerrain p_NextObject() {
        c_Node139 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
