/*
 * Keeps c_sZXGCfg values in a list built on a head node; each append passes the head and its
 * current predecessor link to the new c_Node160.
 */
package com.prinozo.mjwy;

class c_List89 {
    c_Node160 m__head=(new c_HeadNode89()).m_HeadNode_new();
    final public c_List89 m_List_new() {
        return this;
    }
    final public c_Node160 p_AddLast89(c_sZXGCfg t_data) {
        return (new c_Node160()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Resetting both head links to the head itself makes the list empty; nodes added before
        // keep their own links.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator80 p_ObjectEnumerator() {
        return (new c_Enumerator80()).m_Enumerator_new(this);
    }
}
