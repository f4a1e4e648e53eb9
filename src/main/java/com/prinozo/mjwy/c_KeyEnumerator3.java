/*
 * Yields the String key of each c_Node64, following p_NextNode from the start node until null;
 * p_HasNext must be true before each p_NextObject.
 */
package com.prinozo.mjwy;

class c_KeyEnumerator3 {
    c_Node64 m_node=null;
    final public c_KeyEnumerator3 m_KeyEnumerator_new(c_Node64 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public String p_NextObject() {
        c_Node64 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_key;
    }
}
