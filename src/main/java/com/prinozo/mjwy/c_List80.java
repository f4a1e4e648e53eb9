/*
 * Holds c_sSpeedUpNode values in a sentinel-headed circular ring that is appended to, iterated
 * through a c_Enumerator71, and pruned by reference identity.
 */
package com.prinozo.mjwy;

class c_List80 {
    c_Node149 m__head=(new c_HeadNode80()).m_HeadNode_new();
    final public c_List80 m_List_new() {
        return this;
    }
    final public c_Node149 p_AddLast80(c_sSpeedUpNode t_data) {
        return (new c_Node149()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals52(c_sSpeedUpNode t_lhs,c_sSpeedUpNode t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator71 p_ObjectEnumerator() {
        return (new c_Enumerator71()).m_Enumerator_new(this);
    }
    final public void p_Remove53(c_sSpeedUpNode t_value) {
        p_RemoveEach52(t_value);
    }
    final public int p_RemoveEach52(c_sSpeedUpNode t_value) {
        c_Node149 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is saved before the removal call so the walk keeps going; all
            // identical occurrences are removed and the return value is always 0.
            c_Node149 t_succ=t_node.m__succ;
            if(p_Equals52(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
