/*
 * Keeps c_sLv2BaseForm references in a ring around the sentinel m__head, supporting append,
 * counting, reading the tail element, forward and backward traversal, and removal by identity.
 */
package com.prinozo.mjwy;

class c_List38 {
    c_Node70 m__head=(new c_HeadNode38()).m_HeadNode_new();
    final public c_List38 m_List_new() {
        return this;
    }
    final public c_Node70 p_AddLast38(c_sLv2BaseForm t_data) {
        return (new c_Node70()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        // Walks the whole ring on each call, so the cost grows with the list; an empty ring
        // returns 0 at once.
        int t_n=0;
        c_Node70 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_sLv2BaseForm p_Last() {
        // Reads the head's predecessor, which is the last element only while the list is
        // non-empty.
        return m__head.m__pred.m__data;
    }
    final public boolean p_Equals27(c_sLv2BaseForm t_lhs,c_sLv2BaseForm t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator36 p_ObjectEnumerator() {
        return (new c_Enumerator36()).m_Enumerator_new(this);
    }
    final public c_BackwardsList p_Backwards() {
        return (new c_BackwardsList()).m_BackwardsList_new(this);
    }
    final public void p_Remove30(c_sLv2BaseForm t_value) {
        p_RemoveEach27(t_value);
    }
    final public int p_RemoveEach27(c_sLv2BaseForm t_value) {
        c_Node70 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node70 t_succ=t_node.m__succ;
            if(p_Equals27(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
