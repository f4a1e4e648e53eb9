/*
 * Appends c_RankItem values to a sentinel-headed circular ring, clears it by relinking the head to
 * itself, and hands iteration to c_Enumerator67.
 */
package com.prinozo.mjwy;

class c_List75 {
    c_Node135 m__head=(new c_HeadNode75()).m_HeadNode_new();
    final public c_List75 m_List_new() {
        return this;
    }
    final public c_Node135 p_AddLast75(c_RankItem t_data) {
        return (new c_Node135()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator67 p_ObjectEnumerator() {
        return (new c_Enumerator67()).m_Enumerator_new(this);
    }
}
