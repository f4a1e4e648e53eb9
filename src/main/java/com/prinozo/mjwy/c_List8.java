/*
 * Keeps c_sLayer values in a sentinel-headed circular ring where positions matter: values can be
 * added at either end or placed next to an existing element located by reference. Lookup,
 * insertion and removal walk from m__head.m__succ to the head, and iteration is available forwards
 * or through a c_BackwardsList2.
 */
package com.prinozo.mjwy;

class c_List8 {
    c_Node10 m__head=(new c_HeadNode8()).m_HeadNode_new();
    final public c_List8 m_List_new() {
        return this;
    }
    final public c_Node10 p_AddLast8(c_sLayer t_data) {
        return (new c_Node10()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Node10 p_AddFirst3(c_sLayer t_data) {
        return (new c_Node10()).m_Node_new(m__head.m__succ,m__head,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals8(c_sLayer t_lhs,c_sLayer t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Node10 p_FindNode3(c_sLayer t_value) {
        c_Node10 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The first node whose data is the same reference is returned, so with duplicates only
            // the earliest occurrence is ever used as an anchor.
            if(p_Equals8(t_value,t_node.m__data)) {
                return t_node;
            }
            t_node=t_node.m__succ;
        }
        // Null here tells both insert methods that t_where is not in the list.
        return null;
    }
    final public void p_InsertBefore(c_sLayer t_where,c_sLayer t_data) {
        c_Node10 t_node=p_FindNode3(t_where);
        // When t_where is absent nothing is inserted and nothing is reported; otherwise the value
        // goes between the found node and its predecessor.
        if((t_node)!=null) {
            (new c_Node10()).m_Node_new(t_node,t_node.m__pred,t_data);
        }
    }
    final public void p_InsertAfter(c_sLayer t_where,c_sLayer t_data) {
        c_Node10 t_node=p_FindNode3(t_where);
        // Mirrors InsertBefore: the new value is placed between the found node and its successor,
        // and an absent t_where is silently ignored.
        if((t_node)!=null) {
            (new c_Node10()).m_Node_new(t_node.m__succ,t_node,t_data);
        }
    }
    final public c_Enumerator33 p_ObjectEnumerator() {
        return (new c_Enumerator33()).m_Enumerator_new(this);
    }
    final public c_BackwardsList2 p_Backwards() {
        return (new c_BackwardsList2()).m_BackwardsList_new(this);
    }
    final public void p_Remove9(c_sLayer t_value) {
        p_RemoveEach8(t_value);
    }
    final public int p_RemoveEach8(c_sLayer t_value) {
        c_Node10 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node10 t_succ=t_node.m__succ;
            if(p_Equals8(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
