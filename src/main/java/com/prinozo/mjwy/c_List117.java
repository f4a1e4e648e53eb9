/*
 * Holds c_sPVPAwardCfg references in a circular ring around a sentinel head; they are appended at
 * the tail, enumerated, and removed by reference identity.
 */
package com.prinozo.mjwy;

class c_List117 {
    c_Node196 m__head=(new c_HeadNode117()).m_HeadNode_new();
    final public c_List117 m_List_new() {
        return this;
    }
    final public c_Node196 p_AddLast117(c_sPVPAwardCfg t_data) {
        return (new c_Node196()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals70(c_sPVPAwardCfg t_lhs,c_sPVPAwardCfg t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator111 p_ObjectEnumerator() {
        return (new c_Enumerator111()).m_Enumerator_new(this);
    }
    final public void p_Remove71(c_sPVPAwardCfg t_value) {
        p_RemoveEach70(t_value);
    }
    /**
     * Deletes every node holding the same reference as t_value. Each successor is taken before
     * p_Remove3 so the walk carries on, and 0 is always returned.
     */
    final public int p_RemoveEach70(c_sPVPAwardCfg t_value) {
        c_Node196 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node196 t_succ=t_node.m__succ;
            if(p_Equals70(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
