/*
 * A ring of c_sSlot values around a sentinel head, appended at the end and read by position or
 * through an enumerator.
 */
package com.prinozo.mjwy;

class c_List10 {
    c_Node13 m__head=(new c_HeadNode10()).m_HeadNode_new();
    final public c_List10 m_List_new() {
        return this;
    }
    final public c_Node13 p_AddLast10(c_sSlot t_data) {
        return (new c_Node13()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    /**
     * Pointing both head links back at the head restores the empty state that p_Count and the
     * enumerator test for.
     */
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node13 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    /**
     * Counts up from the first node, so index 0 is the first element and the cost grows with the
     * index; a negative or too-large index reaches bb_std_lang.error, then null.
     */
    final public c_sSlot p_Get2(int t_index) {
        int t_count=0;
        c_Node13 t_node=m__head.m__succ;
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
    final public c_Enumerator9 p_ObjectEnumerator() {
        return (new c_Enumerator9()).m_Enumerator_new(this);
    }
}
