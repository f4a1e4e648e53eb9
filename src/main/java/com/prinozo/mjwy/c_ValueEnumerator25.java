/*
 * Walks c_Node83 nodes through p_NextNode, handing back each stored value; call p_NextObject only
 * while p_HasNext is true, else it throws.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator25 {
    c_Node83 m_node=null;
    final public c_ValueEnumerator25 m_ValueEnumerator_new(c_Node83 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sBuff p_NextObject() {
        c_Node83 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
