/*
 * A ring of c_sInstanceMap values around a sentinel head, appended at the end and read from the
 * front, by index or through an enumerator.
 */
package com.prinozo.mjwy;

class c_List102 {
    c_Node180 m__head=(new c_HeadNode102()).m_HeadNode_new();
    final public c_List102 m_List_new() {
        return this;
    }
    final public c_Node180 p_AddLast102(c_sInstanceMap t_data) {
        return (new c_Node180()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * Call only on a non-empty list: when it is empty, m__succ is the head itself, so the head's
     * own m__data comes back.
     */
    final public c_sInstanceMap p_First() {
        return m__head.m__succ.m__data;
    }
    /**
     * Index 0 is the earliest appended value; an index outside the list reaches bb_std_lang.error.
     */
    final public c_sInstanceMap p_Get2(int t_index) {
        int t_count=0;
        c_Node180 t_node=m__head.m__succ;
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
    final public c_Enumerator95 p_ObjectEnumerator() {
        return (new c_Enumerator95()).m_Enumerator_new(this);
    }
}
