/*
 * Keeps c_sServerNode references in a ring around the sentinel m__head. p_AddLast34 appends before
 * the head, p_Clear2 empties the list by linking the head to itself, and p_ObjectEnumerator hands
 * the list to a new enumerator.
 */
package com.prinozo.mjwy;

class c_List34 {
    c_Node46 m__head=(new c_HeadNode34()).m_HeadNode_new();
    final public c_List34 m_List_new() {
        return this;
    }
    final public c_Node46 p_AddLast34(c_sServerNode t_data) {
        return (new c_Node46()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator29 p_ObjectEnumerator() {
        return (new c_Enumerator29()).m_Enumerator_new(this);
    }
}
