/*
 * Keeps c_sMapBlock references in a ring around the sentinel m__head, with append, clear,
 * enumeration and removal of every reference-equal entry.
 */
package com.prinozo.mjwy;

class c_List61 {
    c_Node110 m__head=(new c_HeadNode61()).m_HeadNode_new();
    final public c_List61 m_List_new() {
        return this;
    }
    final public c_Node110 p_AddLast61(c_sMapBlock t_data) {
        return (new c_Node110()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals42(c_sMapBlock t_lhs,c_sMapBlock t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator54 p_ObjectEnumerator() {
        return (new c_Enumerator54()).m_Enumerator_new(this);
    }
    final public void p_Remove44(c_sMapBlock t_value) {
        p_RemoveEach42(t_value);
    }
    final public int p_RemoveEach42(c_sMapBlock t_value) {
        c_Node110 t_node=m__head.m__succ;
        // The walk ends only on returning to the sentinel, which is never tested as a match; the
        // successor is stored first so unlinking the current node does not cut the loop short.
        while(t_node!=m__head) {
            c_Node110 t_succ=t_node.m__succ;
            if(p_Equals42(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
