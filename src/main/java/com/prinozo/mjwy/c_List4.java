/*
 * Keeps String values in a ring around the sentinel m__head, usable from both ends: p_AddFirst and
 * p_AddLast4 insert, p_RemoveLast pops the tail, and p_IsEmpty tests whether the head links to
 * itself. Unlike the reference lists, removal compares string contents.
 */
package com.prinozo.mjwy;

class c_List4 {
    c_Node5 m__head=(new c_HeadNode4()).m_HeadNode_new();
    final public c_List4 m_List_new() {
        return this;
    }
    final public c_Node5 p_AddLast4(String t_data) {
        return (new c_Node5()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Node5 p_AddFirst(String t_data) {
        return (new c_Node5()).m_Node_new(m__head.m__succ,m__head,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node5 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_IsEmpty() {
        return m__head.m__succ==m__head;
    }
    final public String p_RemoveLast() {
        // Call only when p_IsEmpty is false, because with no elements the head's predecessor is
        // the head itself rather than an element.
        String t_data=m__head.m__pred.m__data;
        m__head.m__pred.p_Remove3();
        return t_data;
    }
    final public boolean p_Equals4(String t_lhs,String t_rhs) {
        // Compares contents with compareTo, so two separate String objects holding "ab" match, and
        // p_Remove deletes every equal string.
        return t_lhs.compareTo(t_rhs)==0;
    }
    final public c_Enumerator4 p_ObjectEnumerator() {
        return (new c_Enumerator4()).m_Enumerator_new(this);
    }
    final public void p_Remove(String t_value) {
        p_RemoveEach4(t_value);
    }
    final public int p_RemoveEach4(String t_value) {
        c_Node5 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node5 t_succ=t_node.m__succ;
            if(p_Equals4(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
