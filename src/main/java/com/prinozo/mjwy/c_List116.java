/*
 * Holds c_sArmyReinforce references in a sentinel-headed circular ring that supports only
 * appending at the tail and enumeration.
 */
package com.prinozo.mjwy;

class c_List116 {
    c_Node195 m__head=(new c_HeadNode116()).m_HeadNode_new();
    final public c_List116 m_List_new() {
        return this;
    }
    final public c_Node195 p_AddLast116(c_sArmyReinforce t_data) {
        return (new c_Node195()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Enumerator108 p_ObjectEnumerator() {
        return (new c_Enumerator108()).m_Enumerator_new(this);
    }
}
