/*
 * Yields c_sPrimaryTask values by following p_NextNode from a start node; a null start is empty,
 * and p_NextObject throws past the last node.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator19 {
    c_Node61 m_node=null;
    final public c_ValueEnumerator19 m_ValueEnumerator_new(c_Node61 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sPrimaryTask p_NextObject() {
        c_Node61 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
