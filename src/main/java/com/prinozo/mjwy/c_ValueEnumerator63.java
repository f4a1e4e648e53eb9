/*
 * Yields the values of a c_Node115 chain in order, advancing by p_NextNode until it returns null.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator63 {
    c_Node115 m_node=null;
    final public c_ValueEnumerator63 m_ValueEnumerator_new(c_Node115 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sItemCfg p_NextObject() {
        // Requires p_HasNext to be true; a null node throws.
        c_Node115 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
