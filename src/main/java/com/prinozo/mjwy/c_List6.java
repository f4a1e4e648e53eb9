/*
 * Keeps c_sTransQueueNode references in a ring around the sentinel m__head and serves as a
 * first-in, first-out queue. p_AddLast6 appends at the tail, p_RemoveFirst takes from the front,
 * and p_IsEmpty tests whether the head links to itself. p_Contains and p_RemoveEach6 match by
 * reference.
 */
package com.prinozo.mjwy;

class c_List6 {
    c_Node8 m__head=(new c_HeadNode6()).m_HeadNode_new();
    final public c_List6 m_List_new() {
        return this;
    }
    final public c_Node8 p_AddLast6(c_sTransQueueNode t_data) {
        return (new c_Node8()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node8 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_IsEmpty() {
        return m__head.m__succ==m__head;
    }
    final public c_sTransQueueNode p_RemoveFirst() {
        // Call only when p_IsEmpty is false, because with no elements m__head.m__succ is the head
        // itself rather than an element.
        c_sTransQueueNode t_data=m__head.m__succ.m__data;
        m__head.m__succ.p_Remove3();
        return t_data;
    }
    final public boolean p_Equals6(c_sTransQueueNode t_lhs,c_sTransQueueNode t_rhs) {
        return t_lhs==t_rhs;
    }
    final public boolean p_Contains(c_sTransQueueNode t_value) {
        c_Node8 t_node=m__head.m__succ;
        // Stops at the first node holding the same object; an empty ring returns false without
        // comparing anything.
        while(t_node!=m__head) {
            if(p_Equals6(t_node.m__data,t_value)) {
                return true;
            }
            t_node=t_node.m__succ;
        }
        return false;
    }
    final public c_Enumerator6 p_ObjectEnumerator() {
        return (new c_Enumerator6()).m_Enumerator_new(this);
    }
    final public void p_Remove8(c_sTransQueueNode t_value) {
        p_RemoveEach6(t_value);
    }
    final public int p_RemoveEach6(c_sTransQueueNode t_value) {
        c_Node8 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node8 t_succ=t_node.m__succ;
            if(p_Equals6(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
