/*
 * Steps through a chain of c_Node207 nodes and hands out each node's c_sHeroArmyPriceCfg value
 * until p_NextNode yields null.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator72 {
    c_Node207 m_node = null;

    public final c_ValueEnumerator72 m_ValueEnumerator_new(c_Node207 arg_node) {
        m_node = arg_node;
        return this;
    }

    public final c_ValueEnumerator72 m_ValueEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        return m_node != null;
    }

    public final c_sHeroArmyPriceCfg p_NextObject() {
        c_Node207 t_t = m_node;
        // Moves to the next node first and returns the saved node's value, so each value is handed
        // out once per pass.
        m_node = m_node.p_NextNode();
        return t_t.m_value;
    }
}
