/*
 * Holds c_sFactionRange references in a sentinel-headed circular ring with tail append,
 * enumeration, and a constant-time clear that relinks the head to itself.
 */
package com.prinozo.mjwy;

class c_List118 {
    c_Node197 m__head=(new c_HeadNode118()).m_HeadNode_new();
    final public c_List118 m_List_new() {
        return this;
    }
    final public c_Node197 p_AddLast118(c_sFactionRange t_data) {
        return (new c_Node197()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator112 p_ObjectEnumerator() {
        return (new c_Enumerator112()).m_Enumerator_new(this);
    }
}
