/*
 * Holds float values in a sentinel-headed circular ring that supports only appending at the tail
 * and enumeration.
 */
package com.prinozo.mjwy;

class c_List123 {
    c_Node202 m__head=(new c_HeadNode123()).m_HeadNode_new();
    final public c_List123 m_List_new() {
        return this;
    }
    final public c_Node202 p_AddLast123(float t_data) {
        return (new c_Node202()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Enumerator124 p_ObjectEnumerator() {
        return (new c_Enumerator124()).m_Enumerator_new(this);
    }
}
