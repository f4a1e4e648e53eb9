/*
 * Holds c_sMagicThumbnail references in a sentinel-headed circular ring that supports appending at
 * the tail, enumeration, and emptying in constant time by relinking the head to itself.
 */
package com.prinozo.mjwy;

class c_List107 {
    c_Node186 m__head=(new c_HeadNode107()).m_HeadNode_new();
    final public c_List107 m_List_new() {
        return this;
    }
    final public c_Node186 p_AddLast107(c_sMagicThumbnail t_data) {
        return (new c_Node186()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator100 p_ObjectEnumerator() {
        return (new c_Enumerator100()).m_Enumerator_new(this);
    }
}
