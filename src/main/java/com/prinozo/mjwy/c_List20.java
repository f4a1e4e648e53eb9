/*
 * Keeps integer objects in a ring of nodes around a sentinel head, with appending, clearing,
 * counting and enumeration.
 */
package com.prinozo.mjwy;

class c_List20 {
    c_Node24 m__head=(new c_HeadNode20()).m_HeadNode_new();
    final public c_List20 m_List_new() {
        return this;
    }
    final public c_Node24 p_AddLast20(c_Integer t_data) {
        return (new c_Node24()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        // Counts by walking from head.m__succ back to the head, so the cost grows with the length;
        // an empty ring, or one just cleared by p_Clear2, gives 0.
        int t_n=0;
        c_Node24 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_Enumerator85 p_ObjectEnumerator() {
        return (new c_Enumerator85()).m_Enumerator_new(this);
    }
}
