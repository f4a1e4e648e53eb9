/*
 * Keeps active items in a ring of nodes around a sentinel head. Items are appended at the back,
 * counted by walking, enumerated, and removed by reference identity, so two distinct items with
 * equal contents are never confused.
 */
package com.prinozo.mjwy;

class c_List25 {
    c_Node36 m__head=(new c_HeadNode25()).m_HeadNode_new();
    final public c_List25 m_List_new() {
        return this;
    }
    final public c_Node36 p_AddLast25(c_sActiveItem t_data) {
        return (new c_Node36()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        // Walks every node once; after p_Clear2 the head's m__succ is the head, so the loop body
        // never runs and the result is 0.
        int t_n=0;
        c_Node36 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals18(c_sActiveItem t_lhs,c_sActiveItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator22 p_ObjectEnumerator() {
        return (new c_Enumerator22()).m_Enumerator_new(this);
    }
    final public void p_Remove21(c_sActiveItem t_value) {
        p_RemoveEach18(t_value);
    }
    final public int p_RemoveEach18(c_sActiveItem t_value) {
        c_Node36 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Saving the successor first lets p_Remove3 unlink the node without ending the walk;
            // all nodes holding the same object go, not only the first.
            c_Node36 t_succ=t_node.m__succ;
            if(p_Equals18(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
