/*
 * Keeps army bases in a ring of nodes around a sentinel head; p_AddLast19 adds at the back,
 * p_Clear2 empties the ring at once, and p_ObjectEnumerator walks it.
 */
package com.prinozo.mjwy;

class c_List19 {
    c_Node23 m__head=(new c_HeadNode19()).m_HeadNode_new();
    final public c_List19 m_List_new() {
        return this;
    }
    final public c_Node23 p_AddLast19(c_sArmyBase t_data) {
        return (new c_Node23()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Only the head is relinked, so clearing takes the same time whatever the length.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator121 p_ObjectEnumerator() {
        return (new c_Enumerator121()).m_Enumerator_new(this);
    }
}
