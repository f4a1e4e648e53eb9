/*
 * Keeps c_TextPage references in a ring around the sentinel m__head; elements are only appended at
 * the tail and read back through a new c_Enumerator32.
 */
package com.prinozo.mjwy;

class c_List37 {
    c_Node49 m__head=(new c_HeadNode37()).m_HeadNode_new();
    final public c_List37 m_List_new() {
        return this;
    }
    final public c_Node49 p_AddLast37(c_TextPage t_data) {
        return (new c_Node49()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Enumerator32 p_ObjectEnumerator() {
        return (new c_Enumerator32()).m_Enumerator_new(this);
    }
}
