/*
 * Holds c_sPracticeCfg references in a sentinel-headed circular ring; they are appended at the
 * tail, enumerated, and removed by reference identity.
 */
package com.prinozo.mjwy;

class c_List111 {
    c_Node190 m__head=(new c_HeadNode111()).m_HeadNode_new();
    final public c_List111 m_List_new() {
        return this;
    }
    final public c_Node190 p_AddLast111(c_sPracticeCfg t_data) {
        return (new c_Node190()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    /**
     * Compares references, so a distinct config with equal fields is not matched.
     */
    final public boolean p_Equals68(c_sPracticeCfg t_lhs,c_sPracticeCfg t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator103 p_ObjectEnumerator() {
        return (new c_Enumerator103()).m_Enumerator_new(this);
    }
    final public void p_Remove69(c_sPracticeCfg t_value) {
        p_RemoveEach68(t_value);
    }
    final public int p_RemoveEach68(c_sPracticeCfg t_value) {
        c_Node190 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Read before p_Remove3 so the walk continues after unlinking; all matches are
            // removed.
            c_Node190 t_succ=t_node.m__succ;
            if(p_Equals68(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
