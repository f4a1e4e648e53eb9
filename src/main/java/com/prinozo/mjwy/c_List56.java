/*
 * Keeps c_sEleLv references in a ring around the sentinel m__head. Items are appended at the tail,
 * dropped all at once by p_Clear2, and read through a new c_Enumerator47.
 */
package com.prinozo.mjwy;

class c_List56 {
    c_Node99 m__head=(new c_HeadNode56()).m_HeadNode_new();
    final public c_List56 m_List_new() {
        return this;
    }
    final public c_Node99 p_AddLast56(c_sEleLv t_data) {
        return (new c_Node99()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator47 p_ObjectEnumerator() {
        return (new c_Enumerator47()).m_Enumerator_new(this);
    }
}
