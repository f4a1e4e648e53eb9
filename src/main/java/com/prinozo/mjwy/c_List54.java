/*
 * Keeps c_sCityListItem references in a ring around the sentinel m__head. Items are added at the
 * tail and read by position, counted, enumerated or removed by identity, and the positional and
 * count operations each walk the ring from the front.
 */
package com.prinozo.mjwy;

class c_List54 {
    c_Node95 m__head=(new c_HeadNode54()).m_HeadNode_new();
    final public c_List54 m_List_new() {
        return this;
    }
    final public c_Node95 p_AddLast54(c_sCityListItem t_data) {
        return (new c_Node95()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node95 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals38(c_sCityListItem t_lhs,c_sCityListItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sCityListItem p_Get2(int t_index) {
        int t_count=0;
        c_Node95 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The index is compared with the number of nodes passed so far; for items A, B, C,
            // index 1 returns B after one step.
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Reached when the walk returns to the head without a match, that is for a negative index
        // or one at least the count; null is returned after the error call.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator45 p_ObjectEnumerator() {
        return (new c_Enumerator45()).m_Enumerator_new(this);
    }
    final public void p_Remove40(c_sCityListItem t_value) {
        p_RemoveEach38(t_value);
    }
    final public int p_RemoveEach38(c_sCityListItem t_value) {
        c_Node95 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node95 t_succ=t_node.m__succ;
            if(p_Equals38(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
