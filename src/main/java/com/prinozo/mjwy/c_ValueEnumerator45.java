/*
 * Yields c_sBuildingCfg values by following p_NextNode from a start node; a null start is empty,
 * and p_NextObject throws past the last node.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator45 {
    c_Node120 m_node=null;
    final public c_ValueEnumerator45 m_ValueEnumerator_new(c_Node120 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sBuildingCfg p_NextObject() {
        c_Node120 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
