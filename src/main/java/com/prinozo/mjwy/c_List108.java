/*
 * Holds c_sEmailItem references in a circular doubly linked ring around a sentinel head, with
 * insertion at either end, counting, indexed reads and removal by reference identity. Every walk
 * starts at head.m__succ and stops when it comes back to the head.
 */
package com.prinozo.mjwy;

class c_List108 {
    c_Node187 m__head=(new c_HeadNode108()).m_HeadNode_new();
    final public c_List108 m_List_new() {
        return this;
    }
    final public c_Node187 p_AddLast108(c_sEmailItem t_data) {
        return (new c_Node187()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Node187 p_AddFirst8(c_sEmailItem t_data) {
        // The head is passed as the predecessor and its old successor as the successor, so the new
        // item becomes index 0.
        return (new c_Node187()).m_Node_new(m__head.m__succ,m__head,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node187 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals66(c_sEmailItem t_lhs,c_sEmailItem t_rhs) {
        return t_lhs==t_rhs;
    }
    /**
     * Index 0 is head.m__succ, and p_Get2(2) steps past two nodes. An index below 0, or at or past
     * p_Count(), runs off the ring, reaches bb_std_lang.error and returns null.
     */
    final public c_sEmailItem p_Get2(int t_index) {
        int t_count=0;
        c_Node187 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator118 p_ObjectEnumerator() {
        return (new c_Enumerator118()).m_Enumerator_new(this);
    }
    final public void p_Remove67(c_sEmailItem t_value) {
        p_RemoveEach66(t_value);
    }
    final public int p_RemoveEach66(c_sEmailItem t_value) {
        c_Node187 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node187 t_succ=t_node.m__succ;
            if(p_Equals66(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
