/*
 * Keeps c_Editor references in a ring around the sentinel m__head, with append, clear, enumeration
 * and removal by reference identity.
 */
package com.prinozo.mjwy;

class c_List36 {
    c_Node48 m__head=(new c_HeadNode36()).m_HeadNode_new();
    final public c_List36 m_List_new() {
        return this;
    }
    final public c_Node48 p_AddLast36(c_Editor t_data) {
        return (new c_Node48()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals26(c_Editor t_lhs,c_Editor t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator31 p_ObjectEnumerator() {
        return (new c_Enumerator31()).m_Enumerator_new(this);
    }
    final public void p_Remove29(c_Editor t_value) {
        // Removes every node holding this exact object, not just the first, because it delegates
        // to p_RemoveEach26.
        p_RemoveEach26(t_value);
    }
    final public int p_RemoveEach26(c_Editor t_value) {
        c_Node48 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node48 t_succ=t_node.m__succ;
            if(p_Equals26(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        // Always returns 0, so callers get no count of removed nodes.
        return 0;
    }
}
