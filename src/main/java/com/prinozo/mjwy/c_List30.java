/*
 * Keeps apply info objects in a ring of nodes around a sentinel head, with appending, clearing,
 * counting, lookup by position, enumeration and removal of every node holding a given object.
 */
package com.prinozo.mjwy;

class c_List30 {
    c_Node42 m__head=(new c_HeadNode30()).m_HeadNode_new();
    final public c_List30 m_List_new() {
        return this;
    }
    final public c_Node42 p_AddLast30(c_ApplyInfo t_data) {
        return (new c_Node42()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        // Walks every node, so the cost grows with the length; 0 for an empty ring.
        int t_n=0;
        c_Node42 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals22(c_ApplyInfo t_lhs,c_ApplyInfo t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_ApplyInfo p_Get2(int t_index) {
        // Position 0 is head.m__succ; p_Get2(2) on two items runs past the last node to the head,
        // so it reaches the error call and returns null.
        int t_count=0;
        c_Node42 t_node=m__head.m__succ;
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
    final public c_Enumerator26 p_ObjectEnumerator() {
        return (new c_Enumerator26()).m_Enumerator_new(this);
    }
    final public void p_Remove25(c_ApplyInfo t_value) {
        p_RemoveEach22(t_value);
    }
    final public int p_RemoveEach22(c_ApplyInfo t_value) {
        c_Node42 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is read before p_Remove3 so the walk carries on after an unlink; the
            // result is 0 in every case.
            c_Node42 t_succ=t_node.m__succ;
            if(p_Equals22(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
