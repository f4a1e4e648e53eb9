/*
 * Yields the values of a c_Node97 chain in order, advancing by p_NextNode until it returns null.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator56 {
    c_Node97 m_node=null;
    final public c_ValueEnumerator56 m_ValueEnumerator_new(c_Node97 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sArmyCfg p_NextObject() {
        // Requires p_HasNext to be true; a null node throws.
        c_Node97 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
