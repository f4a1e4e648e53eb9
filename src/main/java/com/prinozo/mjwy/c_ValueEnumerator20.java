/*
 * Yields c_sDailyTask values by following p_NextNode from a start node; a null start is empty, and
 * p_NextObject throws past the end.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator20 {
    c_Node65 m_node=null;
    final public c_ValueEnumerator20 m_ValueEnumerator_new(c_Node65 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sDailyTask p_NextObject() {
        c_Node65 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
