/*
 * Keeps c_HttpAgent references in a ring around the sentinel m__head, with append, count,
 * enumeration and removal by reference identity.
 */
package com.prinozo.mjwy;

class c_List40 {
    c_Node72 m__head=(new c_HeadNode40()).m_HeadNode_new();
    final public c_List40 m_List_new() {
        return this;
    }
    final public c_Node72 p_AddLast40(c_HttpAgent t_data) {
        return (new c_Node72()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        // Counts by walking from the first node back to the head; for example, two appended agents
        // give 2.
        int t_n=0;
        c_Node72 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals29(c_HttpAgent t_lhs,c_HttpAgent t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator34 p_ObjectEnumerator() {
        return (new c_Enumerator34()).m_Enumerator_new(this);
    }
    final public void p_Remove31(c_HttpAgent t_value) {
        p_RemoveEach29(t_value);
    }
    final public int p_RemoveEach29(c_HttpAgent t_value) {
        // Each node's successor is read first, so unlinking matches, even two adjacent ones, never
        // breaks the walk.
        c_Node72 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node72 t_succ=t_node.m__succ;
            if(p_Equals29(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
