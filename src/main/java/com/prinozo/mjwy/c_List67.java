/*
 * Keeps c_sWorldFixPointData references in a ring around the sentinel m__head, with tail append,
 * enumeration and removal of every reference-equal entry.
 */
package com.prinozo.mjwy;

class c_List67 {
    c_Node126 m__head=(new c_HeadNode67()).m_HeadNode_new();
    final public c_List67 m_List_new() {
        return this;
    }
    final public c_Node126 p_AddLast67(c_sWorldFixPointData t_data) {
        return (new c_Node126()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals46(c_sWorldFixPointData t_lhs,c_sWorldFixPointData t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator59 p_ObjectEnumerator() {
        return (new c_Enumerator59()).m_Enumerator_new(this);
    }
    final public void p_Remove48(c_sWorldFixPointData t_value) {
        p_RemoveEach46(t_value);
    }
    final public int p_RemoveEach46(c_sWorldFixPointData t_value) {
        c_Node126 t_node=m__head.m__succ;
        // Each pass tests one node and then moves to the successor saved before a possible unlink,
        // so with three matching nodes all three are removed in one walk.
        while(t_node!=m__head) {
            c_Node126 t_succ=t_node.m__succ;
            if(p_Equals46(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
