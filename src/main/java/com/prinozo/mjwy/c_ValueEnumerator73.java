/*
 * Steps through a chain of c_Node208 nodes and hands out each node's c_sTerrainResCfg value until
 * p_NextNode yields null.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator73 {
    c_Node208 m_node = null;

    public final c_ValueEnumerator73 m_ValueEnumerator_new(c_Node208 arg_node) {
        m_node = arg_node;
        return this;
    }

    public final c_ValueEnumerator73 m_ValueEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        return m_node != null;
    }

    public final c_sTerrainResCfg p_NextObject() {
        c_Node208 t_t = m_node;
        // Must follow a true p_HasNext, because an exhausted enumerator holds a null m_node and
        // this line would throw.
        m_node = m_node.p_NextNode();
        return t_t.m_value;
    }
}
