/*
 * Steps through a chain of c_Node78 nodes and hands out each node's c_Sound value until the chain
 * runs out.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator76 {
    c_Node78 m_node = null;

    public final c_ValueEnumerator76 m_ValueEnumerator_new(c_Node78 arg_node) {
        m_node = arg_node;
        return this;
    }

    public final c_ValueEnumerator76 m_ValueEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        return m_node != null;
    }

    public final c_Sound p_NextObject() {
        c_Node78 t_t = m_node;
        // Moves to the next node first and returns the saved node's value, so each value is handed
        // out once per pass.
        m_node = m_node.p_NextNode();
        return t_t.m_value;
    }
}
