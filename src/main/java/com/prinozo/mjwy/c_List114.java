/*
 * Holds c_sTerritoryItem references in a circular ring around a sentinel head. They are appended
 * at the tail, enumerated, and emptied in constant time by pointing the head at itself.
 */
package com.prinozo.mjwy;

class c_List114 {
    c_Node193 m__head=(new c_HeadNode114()).m_HeadNode_new();
    final public c_List114 m_List_new() {
        return this;
    }
    final public c_Node193 p_AddLast114(c_sTerritoryItem t_data) {
        return (new c_Node193()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator116 p_ObjectEnumerator() {
        return (new c_Enumerator116()).m_Enumerator_new(this);
    }
}
