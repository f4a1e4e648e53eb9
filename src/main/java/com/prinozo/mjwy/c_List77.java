/*
 * Appends c_TowerRankPlayer values at the tail of a sentinel-headed circular ring and hands
 * iteration to a c_Enumerator69.
 */
package com.prinozo.mjwy;

class c_List77 {
    c_Node144 m__head=(new c_HeadNode77()).m_HeadNode_new();
    final public c_List77 m_List_new() {
        return this;
    }
    final public c_Node144 p_AddLast77(c_TowerRankPlayer t_data) {
        return (new c_Node144()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Enumerator69 p_ObjectEnumerator() {
        return (new c_Enumerator69()).m_Enumerator_new(this);
    }
}
