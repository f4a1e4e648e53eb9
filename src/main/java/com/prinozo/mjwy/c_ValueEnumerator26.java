/*
 * Yields c_sImage values by following p_NextNode from a start node; a null start is empty, and
 * p_NextObject throws past the end.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator26 {
    c_Node86 m_node=null;
    final public c_ValueEnumerator26 m_ValueEnumerator_new(c_Node86 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sImage p_NextObject() {
        c_Node86 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
