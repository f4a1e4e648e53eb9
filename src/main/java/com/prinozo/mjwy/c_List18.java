/*
 * Keeps tip items in a ring of nodes around a sentinel head; p_AddLast18 adds at the back,
 * p_Clear2 empties the ring at once, and p_ObjectEnumerator walks it.
 */
package com.prinozo.mjwy;

class c_List18 {
    c_Node22 m__head=(new c_HeadNode18()).m_HeadNode_new();
    final public c_List18 m_List_new() {
        return this;
    }
    final public c_Node22 p_AddLast18(c_sTip t_data) {
        return (new c_Node22()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Pointing both head links back at the head makes any walk from head.m__succ stop at once;
        // the detached nodes keep their own links.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator17 p_ObjectEnumerator() {
        return (new c_Enumerator17()).m_Enumerator_new(this);
    }
}
