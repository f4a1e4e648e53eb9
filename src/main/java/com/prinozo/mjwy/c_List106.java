/*
 * Holds c_sSignInItem references in a circular doubly linked ring around a sentinel head node.
 * Items are appended at the tail, walked by an enumerator and removed by reference identity. An
 * empty list is the head linked to itself, which is the state p_Clear2 restores.
 */
package com.prinozo.mjwy;

class c_List106 {
    c_Node185 m__head=(new c_HeadNode106()).m_HeadNode_new();
    final public c_List106 m_List_new() {
        return this;
    }
    final public c_Node185 p_AddLast106(c_sSignInItem t_data) {
        return (new c_Node185()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals65(c_sSignInItem t_lhs,c_sSignInItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator99 p_ObjectEnumerator() {
        return (new c_Enumerator99()).m_Enumerator_new(this);
    }
    final public void p_Remove66(c_sSignInItem t_value) {
        p_RemoveEach65(t_value);
    }
    final public int p_RemoveEach65(c_sSignInItem t_value) {
        c_Node185 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Read before p_Remove3 so unlinking a node cannot cut the walk short; every identical
            // item is removed, not just the first.
            c_Node185 t_succ=t_node.m__succ;
            if(p_Equals65(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
