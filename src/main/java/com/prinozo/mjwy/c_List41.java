/*
 * Keeps NativeHttp references in a ring around the sentinel m__head, with append, clear, count,
 * enumeration and removal of every reference-equal entry.
 */
package com.prinozo.mjwy;

class c_List41 {
    c_Node73 m__head=(new c_HeadNode41()).m_HeadNode_new();
    final public c_List41 m_List_new() {
        return this;
    }
    final public c_Node73 p_AddLast41(NativeHttp t_data) {
        return (new c_Node73()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Empties the list in constant time by linking the head to itself; the former nodes are
        // not walked or unlinked one by one.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node73 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals30(NativeHttp t_lhs,NativeHttp t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator35 p_ObjectEnumerator() {
        return (new c_Enumerator35()).m_Enumerator_new(this);
    }
    final public void p_Remove32(NativeHttp t_value) {
        // Delegates to p_RemoveEach37, so a NativeHttp appended twice loses both entries.
        p_RemoveEach37(t_value);
    }
    final public int p_RemoveEach37(NativeHttp t_value) {
        c_Node73 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node73 t_succ=t_node.m__succ;
            if(p_Equals30(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
