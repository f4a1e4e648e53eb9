/*
 * Walks c_Node51 nodes through p_NextNode, handing back each stored value; call p_NextObject only
 * while p_HasNext is true, else it throws.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator3 {
    c_Node51 m_node=null;
    final public c_ValueEnumerator3 m_ValueEnumerator_new(c_Node51 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sEmail p_NextObject() {
        c_Node51 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
