/*
 * Holds c_sEmail references in a sentinel-headed circular ring where new items go in at the front,
 * so the most recently added one sits at head.m__succ.
 */
package com.prinozo.mjwy;

class c_List109 {
    c_Node188 m__head=(new c_HeadNode109()).m_HeadNode_new();
    final public c_List109 m_List_new() {
        return this;
    }
    final public c_Node188 p_AddFirst9(c_sEmail t_data) {
        return (new c_Node188()).m_Node_new(m__head.m__succ,m__head,t_data);
    }
    final public c_Enumerator101 p_ObjectEnumerator() {
        return (new c_Enumerator101()).m_Enumerator_new(this);
    }
}
