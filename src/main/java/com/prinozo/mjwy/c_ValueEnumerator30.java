/*
 * Yields c_sLandResource values by following p_NextNode from a start node; a null start is empty,
 * and p_NextObject throws past the last node.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator30 {
    c_Node106 m_node=null;
    final public c_ValueEnumerator30 m_ValueEnumerator_new(c_Node106 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sLandResource p_NextObject() {
        c_Node106 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
