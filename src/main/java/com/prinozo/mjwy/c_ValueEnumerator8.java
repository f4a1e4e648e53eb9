/*
 * Steps through a chain of c_Node29 nodes and hands out each node's c_sPlayer value until the
 * chain runs out.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator8 {
    c_Node29 m_node = null;

    public final c_ValueEnumerator8 m_ValueEnumerator_new(c_Node29 arg_node) {
        m_node = arg_node;
        return this;
    }

    public final c_ValueEnumerator8 m_ValueEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        return m_node != null;
    }

    public final c_sPlayer p_NextObject() {
        c_Node29 t_t = m_node;
        // Must follow a true p_HasNext, because an exhausted enumerator holds a null m_node and
        // this line would throw.
        m_node = m_node.p_NextNode();
        return t_t.m_value;
    }
}
