/*
 * Appends c_sRank values to a sentinel-headed circular ring, clears it by relinking the head to
 * itself, and hands iteration to c_Enumerator66.
 */
package com.prinozo.mjwy;

class c_List74 {
    c_Node134 m__head=(new c_HeadNode74()).m_HeadNode_new();
    final public c_List74 m_List_new() {
        return this;
    }
    final public c_Node134 p_AddLast74(c_sRank t_data) {
        return (new c_Node134()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator66 p_ObjectEnumerator() {
        return (new c_Enumerator66()).m_Enumerator_new(this);
    }
}
