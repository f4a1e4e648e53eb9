/*
 * Keeps c_JSONDataItem values in a list built on a head node, supporting append, count and
 * zero-based lookup. Count and Get2 both start at the head's successor and walk until they come
 * back round to the head.
 */
package com.prinozo.mjwy;

class c_List9 {
    c_Node12 m__head=(new c_HeadNode9()).m_HeadNode_new();
    final public c_List9 m_List_new() {
        return this;
    }
    final public c_Node12 p_AddLast9(c_JSONDataItem t_data) {
        return (new c_Node12()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node12 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_JSONDataItem p_Get2(int t_index) {
        int t_count=0;
        c_Node12 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The index is zero-based: with three items, index 2 matches on the third node and
            // returns that node's data.
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Reached for a negative index, or one equal to or past Count; null is returned only if
        // the error call returns.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator8 p_ObjectEnumerator() {
        return (new c_Enumerator8()).m_Enumerator_new(this);
    }
}
