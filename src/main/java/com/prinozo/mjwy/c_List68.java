/*
 * Keeps c_sSlotResource references in a ring around the sentinel m__head. Entries are appended at
 * the tail, all dropped by p_Clear2 linking the head to itself, and read through a new
 * c_Enumerator60.
 */
package com.prinozo.mjwy;

class c_List68 {
    c_Node127 m__head=(new c_HeadNode68()).m_HeadNode_new();
    final public c_List68 m_List_new() {
        return this;
    }
    final public c_Node127 p_AddLast68(c_sSlotResource t_data) {
        return (new c_Node127()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator60 p_ObjectEnumerator() {
        return (new c_Enumerator60()).m_Enumerator_new(this);
    }
}
