/*
 * Keeps c_sKVItem references in a ring around the sentinel m__head, supporting append, enumeration
 * and removal by reference identity.
 */
package com.prinozo.mjwy;

class c_List59 {
    c_Node103 m__head=(new c_HeadNode59()).m_HeadNode_new();
    final public c_List59 m_List_new() {
        return this;
    }
    final public c_Node103 p_AddLast59(c_sKVItem t_data) {
        return (new c_Node103()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals40(c_sKVItem t_lhs,c_sKVItem t_rhs) {
        // Identity, not field contents, decides a match, so a different c_sKVItem with the same
        // values is left in place.
        return t_lhs==t_rhs;
    }
    final public c_Enumerator51 p_ObjectEnumerator() {
        return (new c_Enumerator51()).m_Enumerator_new(this);
    }
    final public void p_Remove42(c_sKVItem t_value) {
        p_RemoveEach40(t_value);
    }
    final public int p_RemoveEach40(c_sKVItem t_value) {
        c_Node103 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node103 t_succ=t_node.m__succ;
            if(p_Equals40(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        // Always 0, whether or not anything was removed.
        return 0;
    }
}
