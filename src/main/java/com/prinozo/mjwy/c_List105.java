/*
 * A ring of c_sPlayerPVPForm values appended at the end, with direct access to both ends through
 * the head's links and linear access by index.
 */
package com.prinozo.mjwy;

class c_List105 {
    c_Node184 m__head=(new c_HeadNode105()).m_HeadNode_new();
    final public c_List105 m_List_new() {
        return this;
    }
    final public c_Node184 p_AddLast105(c_sPlayerPVPForm t_data) {
        return (new c_Node184()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * p_First and p_Last read head.m__succ and head.m__pred directly; on an empty list both are
     * the head, so call them only when the list has items.
     */
    final public c_sPlayerPVPForm p_First() {
        return m__head.m__succ.m__data;
    }
    final public c_sPlayerPVPForm p_Last() {
        return m__head.m__pred.m__data;
    }
    /**
     * Index 0 is the oldest value appended: after appending A, B and C, p_Get2(1) gives B.
     */
    final public c_sPlayerPVPForm p_Get2(int t_index) {
        int t_count=0;
        c_Node184 t_node=m__head.m__succ;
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
    final public c_Enumerator98 p_ObjectEnumerator() {
        return (new c_Enumerator98()).m_Enumerator_new(this);
    }
}
