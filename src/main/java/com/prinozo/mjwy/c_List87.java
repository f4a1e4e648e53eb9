/*
 * Keeps c_sHeroCard values in a circular list built on a head node, where Count starts at the
 * head's successor and walks until it arrives back at the head.
 */
package com.prinozo.mjwy;

class c_List87 {
    c_Node158 m__head=(new c_HeadNode87()).m_HeadNode_new();
    final public c_List87 m_List_new() {
        return this;
    }
    final public c_Node158 p_AddLast87(c_sHeroCard t_data) {
        return (new c_Node158()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Pointing both head links back at the head is the empty state, so Count then returns 0 at
        // once.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node158 t_node=m__head.m__succ;
        // Each step moves one node along the successor chain, so n items take n steps before the
        // walk meets the head again.
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_Enumerator78 p_ObjectEnumerator() {
        return (new c_Enumerator78()).m_Enumerator_new(this);
    }
}
