/*
 * Yields c_sTerrainArmyGroups values by following p_NextNode from a start node; a null start is
 * empty, and p_NextObject throws past the end.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator11 {
    c_Node33 m_node=null;
    final public c_ValueEnumerator11 m_ValueEnumerator_new(c_Node33 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sTerrainArmyGroups p_NextObject() {
        c_Node33 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
