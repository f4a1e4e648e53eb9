/*
 * Keeps c_sWorldFixElement references in a ring around the sentinel m__head; this class only
 * enumerates and removes entries, matching them by reference.
 */
package com.prinozo.mjwy;

class c_List66 {
    c_Node121 m__head=(new c_HeadNode66()).m_HeadNode_new();
    final public c_List66 m_List_new() {
        return this;
    }
    final public boolean p_Equals45(c_sWorldFixElement t_lhs,c_sWorldFixElement t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator58 p_ObjectEnumerator() {
        return (new c_Enumerator58()).m_Enumerator_new(this);
    }
    final public void p_Remove47(c_sWorldFixElement t_value) {
        // Removes all entries holding this object; a value that is not in the list leaves it
        // unchanged.
        p_RemoveEach45(t_value);
    }
    final public int p_RemoveEach45(c_sWorldFixElement t_value) {
        c_Node121 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node121 t_succ=t_node.m__succ;
            if(p_Equals45(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
