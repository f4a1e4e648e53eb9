/*
 * Keeps active sub-items in a ring of nodes around a sentinel head, with appending, clearing,
 * counting and enumeration.
 */
package com.prinozo.mjwy;

class c_List24 {
    c_Node35 m__head=(new c_HeadNode24()).m_HeadNode_new();
    final public c_List24 m_List_new() {
        return this;
    }
    final public c_Node35 p_AddLast24(c_sActiveSubItem t_data) {
        return (new c_Node35()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        // The count is not stored; each call walks from head.m__succ back to the head, giving 0
        // for an empty ring.
        int t_n=0;
        c_Node35 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_Enumerator21 p_ObjectEnumerator() {
        return (new c_Enumerator21()).m_Enumerator_new(this);
    }
}
