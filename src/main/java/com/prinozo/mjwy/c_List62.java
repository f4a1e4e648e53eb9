/*
 * Keeps c_sMapNodeInfo references in a ring around the sentinel m__head, with tail append,
 * enumeration through c_Enumerator55, and removal of every reference-equal entry.
 */
package com.prinozo.mjwy;

class c_List62 {
    c_Node111 m__head=(new c_HeadNode62()).m_HeadNode_new();
    final public c_List62 m_List_new() {
        return this;
    }
    final public c_Node111 p_AddLast62(c_sMapNodeInfo t_data) {
        return (new c_Node111()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals43(c_sMapNodeInfo t_lhs,c_sMapNodeInfo t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator55 p_ObjectEnumerator() {
        return (new c_Enumerator55()).m_Enumerator_new(this);
    }
    final public void p_Remove45(c_sMapNodeInfo t_value) {
        p_RemoveEach43(t_value);
    }
    final public int p_RemoveEach43(c_sMapNodeInfo t_value) {
        // Starting at m__head.m__succ skips the sentinel; on an empty ring that is the head
        // itself, so the loop body never runs.
        c_Node111 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node111 t_succ=t_node.m__succ;
            if(p_Equals43(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
