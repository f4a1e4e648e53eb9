/*
 * A ring of c_ResourceNode values around a sentinel head node. The list is empty when the head's
 * successor is the head itself, and p_Count walks the whole ring, one step per element.
 */
package com.prinozo.mjwy;

class c_List {
    c_Node2 m__head=(new c_HeadNode()).m_HeadNode_new();
    final public c_List m_List_new() {
        return this;
    }
    final public c_Node2 p_AddLast(c_ResourceNode t_data) {
        // Passes the head and the old last node (head.m__pred) to the new node, so the value ends
        // up last.
        return (new c_Node2()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node2 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_IsEmpty() {
        return m__head.m__succ==m__head;
    }
    /**
     * Compares by identity, so removal matches the same object and not an equal one.
     */
    final public boolean p_Equals1(c_ResourceNode t_lhs,c_ResourceNode t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator p_ObjectEnumerator() {
        return (new c_Enumerator()).m_Enumerator_new(this);
    }
    final public void p_Remove2(c_ResourceNode t_value) {
        p_RemoveEach1(t_value);
    }
    /**
     * Removes every node holding this exact object and always returns 0. t_succ is read before
     * p_Remove3 runs, so the walk goes on from the saved successor.
     */
    final public int p_RemoveEach1(c_ResourceNode t_value) {
        c_Node2 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node2 t_succ=t_node.m__succ;
            if(p_Equals1(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
