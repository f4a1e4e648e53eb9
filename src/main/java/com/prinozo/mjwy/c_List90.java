/*
 * Keeps c_sZBGCfg values in a list built on a head node; AddLast90 hands the head and its current
 * predecessor link to each new c_Node161.
 */
package com.prinozo.mjwy;

class c_List90 {
    c_Node161 m__head=(new c_HeadNode90()).m_HeadNode_new();
    final public c_List90 m_List_new() {
        return this;
    }
    final public c_Node161 p_AddLast90(c_sZBGCfg t_data) {
        return (new c_Node161()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Pointing both head links at the head is the empty state; the nodes already in the list
        // keep their own links.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator81 p_ObjectEnumerator() {
        return (new c_Enumerator81()).m_Enumerator_new(this);
    }
}
