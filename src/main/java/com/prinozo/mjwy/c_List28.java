/*
 * Keeps shop items in a ring of nodes around a sentinel head; p_AddLast28 adds at the back,
 * p_Clear2 empties the ring at once, and p_ObjectEnumerator walks it.
 */
package com.prinozo.mjwy;

class c_List28 {
    c_Node40 m__head=(new c_HeadNode28()).m_HeadNode_new();
    final public c_List28 m_List_new() {
        return this;
    }
    final public c_Node40 p_AddLast28(c_sShopItem t_data) {
        return (new c_Node40()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator87 p_ObjectEnumerator() {
        return (new c_Enumerator87()).m_Enumerator_new(this);
    }
}
