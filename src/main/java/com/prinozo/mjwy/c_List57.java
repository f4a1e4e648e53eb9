/*
 * Keeps c_sMapNodeObj references in a ring around the sentinel m__head, with append, clear,
 * enumeration, deletion by position through p_Delete, and deletion of every reference-equal entry
 * through p_RemoveEach39.
 */
package com.prinozo.mjwy;

class c_List57 {
    c_Node100 m__head=(new c_HeadNode57()).m_HeadNode_new();
    final public c_List57 m_List_new() {
        return this;
    }
    final public c_Node100 p_AddLast57(c_sMapNodeObj t_data) {
        return (new c_Node100()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals39(c_sMapNodeObj t_lhs,c_sMapNodeObj t_rhs) {
        return t_lhs==t_rhs;
    }
    /**
     * Unlinks the element at t_index counted from the front; an index out of range removes nothing.
     */
    final public void p_Delete(int t_index) {
        int t_count=0;
        c_Node100 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // For items A, B, C and index 2, the walk passes A and B, reaches C with a count of 2
            // and unlinks it.
            if(t_index==t_count) {
                t_node.p_Remove3();
                // Stopping here means only one node is removed, and the loop never advances from a
                // node already out of the ring.
                return;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
    }
    final public c_Enumerator48 p_ObjectEnumerator() {
        return (new c_Enumerator48()).m_Enumerator_new(this);
    }
    final public void p_Remove41(c_sMapNodeObj t_value) {
        p_RemoveEach39(t_value);
    }
    final public int p_RemoveEach39(c_sMapNodeObj t_value) {
        c_Node100 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node100 t_succ=t_node.m__succ;
            if(p_Equals39(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
