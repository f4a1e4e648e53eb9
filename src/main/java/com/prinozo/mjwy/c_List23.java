/*
 * Keeps player info objects in a ring of nodes around a sentinel head; p_Remove20 goes through
 * p_RemoveEach17, which unlinks every node holding the same object.
 */
package com.prinozo.mjwy;

class c_List23 {
    c_Node34 m__head=(new c_HeadNode23()).m_HeadNode_new();
    final public c_List23 m_List_new() {
        return this;
    }
    final public c_Node34 p_AddLast23(c_sPlayerInfo t_data) {
        return (new c_Node34()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals17(c_sPlayerInfo t_lhs,c_sPlayerInfo t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator20 p_ObjectEnumerator() {
        return (new c_Enumerator20()).m_Enumerator_new(this);
    }
    final public void p_Remove20(c_sPlayerInfo t_value) {
        p_RemoveEach17(t_value);
    }
    final public int p_RemoveEach17(c_sPlayerInfo t_value) {
        c_Node34 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is captured before p_Remove3 so the loop need not follow links from
            // the node it just removed; the return value is 0 whether or not anything matched.
            c_Node34 t_succ=t_node.m__succ;
            if(p_Equals17(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
