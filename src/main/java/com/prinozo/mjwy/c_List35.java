/*
 * Keeps c_sTimeEvent references in a ring around the sentinel m__head, with appending, clearing
 * and removal by identity.
 */
package com.prinozo.mjwy;

class c_List35 {
    c_Node47 m__head=(new c_HeadNode35()).m_HeadNode_new();
    final public c_List35 m_List_new() {
        return this;
    }
    final public c_Node47 p_AddLast35(c_sTimeEvent t_data) {
        return (new c_Node47()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals25(c_sTimeEvent t_lhs,c_sTimeEvent t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator30 p_ObjectEnumerator() {
        return (new c_Enumerator30()).m_Enumerator_new(this);
    }
    final public void p_Remove28(c_sTimeEvent t_value) {
        p_RemoveEach25(t_value);
    }
    final public int p_RemoveEach25(c_sTimeEvent t_value) {
        c_Node47 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is saved before any unlink, so the walk moves on from the removed
            // node's old neighbour rather than reading the links of a node that has left the ring.
            c_Node47 t_succ=t_node.m__succ;
            if(p_Equals25(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
