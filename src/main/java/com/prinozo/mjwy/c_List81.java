/*
 * Holds c_sCardBase values in a sentinel-headed circular ring with no stored size, so counting,
 * indexing by position and removal all walk from m__head.m__succ back to the head. Matching uses
 * reference identity through p_Equals53.
 */
package com.prinozo.mjwy;

class c_List81 {
    c_Node151 m__head=(new c_HeadNode81()).m_HeadNode_new();
    final public c_List81 m_List_new() {
        return this;
    }
    final public c_Node151 p_AddLast81(c_sCardBase t_data) {
        return (new c_Node151()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node151 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_sCardBase p_First() {
        // An empty ring makes the head its own successor, so the head node's m__data is returned
        // rather than an element.
        return m__head.m__succ.m__data;
    }
    final public boolean p_Equals53(c_sCardBase t_lhs,c_sCardBase t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sCardBase p_Get2(int t_index) {
        int t_count=0;
        c_Node151 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Hit for a negative index or one not below the count, e.g. index 2 on two cards; null
        // follows only if the error call returns.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator72 p_ObjectEnumerator() {
        return (new c_Enumerator72()).m_Enumerator_new(this);
    }
    final public void p_Remove54(c_sCardBase t_value) {
        p_RemoveEach53(t_value);
    }
    final public int p_RemoveEach53(c_sCardBase t_value) {
        c_Node151 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The next node is read before the removal call, so unlinking this one does not end
            // the walk, and every identical card is removed.
            c_Node151 t_succ=t_node.m__succ;
            if(p_Equals53(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
