/*
 * Returns c_sWeaponCfg values in key order, since c_Node89.p_NextNode gives the in-order
 * successor; p_NextObject throws once p_HasNext is false.
 */
package com.prinozo.mjwy;

class c_ValueEnumerator27 {
    c_Node89 m_node=null;
    final public c_ValueEnumerator27 m_ValueEnumerator_new(c_Node89 t_node) {
        m_node=t_node;
        return this;
    }
    final public boolean p_HasNext() {
        return m_node!=null;
    }
    final public c_sWeaponCfg p_NextObject() {
        c_Node89 t_t=m_node;
        m_node=m_node.p_NextNode();
        return t_t.m_value;
    }
}
