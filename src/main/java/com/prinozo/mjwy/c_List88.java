/*
 * Keeps c_sZXGCase values in a list built on a head node; AddLast88 hands the head and its current
 * predecessor link to each new node's constructor.
 */
package com.prinozo.mjwy;

class c_List88 {
    c_Node159 m__head=(new c_HeadNode88()).m_HeadNode_new();
    final public c_List88 m_List_new() {
        return this;
    }
    final public c_Node159 p_AddLast88(c_sZXGCase t_data) {
        return (new c_Node159()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Only the head's two links change, so earlier nodes keep their own links while the list
        // reads as empty.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator79 p_ObjectEnumerator() {
        return (new c_Enumerator79()).m_Enumerator_new(this);
    }
}
