/*
 * Yields c_sKVItem values by following p_NextNode from a start node; a null start is empty, and
 * p_NextObject throws past the end.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator29 {
    c_Node105 m_node=null;
    final public c_ValueEnumerator29 m_ValueEnumerator_new(c_Node105 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sKVItem p_NextObject() {
        c_Node105 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
