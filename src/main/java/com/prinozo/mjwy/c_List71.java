/*
 * Holds c_sBattleCardSlot values in a sentinel-headed circular ring that can be appended to,
 * cleared, read at the front and searched for an element's position by reference identity.
 */
package com.prinozo.mjwy;

class c_List71 {
    c_Node131 m__head=(new c_HeadNode71()).m_HeadNode_new();
    final public c_List71 m_List_new() {
        return this;
    }
    final public c_Node131 p_AddLast71(c_sBattleCardSlot t_data) {
        return (new c_Node131()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_sBattleCardSlot p_First() {
        // On an empty ring the head is its own successor, so this yields the head node's m__data
        // rather than an element.
        return m__head.m__succ.m__data;
    }
    final public boolean p_Equals49(c_sBattleCardSlot t_lhs,c_sBattleCardSlot t_rhs) {
        return t_lhs==t_rhs;
    }
    /**
     * Position of the first element equal to t_value counted from the front, or -1 when absent.
     */
    final public int p_IndexOf(c_sBattleCardSlot t_value) {
        int t_index=0;
        c_Node131 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Matching is by reference, so a distinct object with equal content is not found; with
            // duplicates the first position wins, e.g. 0 when the front matches.
            if(p_Equals49(t_node.m__data,t_value)) {
                return t_index;
            }
            t_node=t_node.m__succ;
            t_index+=1;
        }
        return -1;
    }
    final public c_Enumerator63 p_ObjectEnumerator() {
        return (new c_Enumerator63()).m_Enumerator_new(this);
    }
}
