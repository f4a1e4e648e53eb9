/*
 * Keeps event messages in a ring of nodes around a sentinel head; p_Remove26 goes through
 * p_RemoveEach23, which unlinks every node holding the same object.
 */
package com.prinozo.mjwy;

class c_List31 {
    c_Node43 m__head=(new c_HeadNode31()).m_HeadNode_new();
    final public c_List31 m_List_new() {
        return this;
    }
    final public c_Node43 p_AddLast31(c_sEventMsg t_data) {
        return (new c_Node43()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals23(c_sEventMsg t_lhs,c_sEventMsg t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator27 p_ObjectEnumerator() {
        return (new c_Enumerator27()).m_Enumerator_new(this);
    }
    final public void p_Remove26(c_sEventMsg t_value) {
        p_RemoveEach23(t_value);
    }
    final public int p_RemoveEach23(c_sEventMsg t_value) {
        c_Node43 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is captured first so p_Remove3 can unlink the node without ending the
            // walk; messages equal in content but distinct objects stay.
            c_Node43 t_succ=t_node.m__succ;
            if(p_Equals23(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
