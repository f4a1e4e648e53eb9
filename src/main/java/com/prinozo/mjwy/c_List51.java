/*
 * Holds text fields in a circular linked chain anchored by a head node. They are appended in array
 * order, counted by a full walk, and removed by identity. Clear2 empties the list by relinking the
 * head to itself.
 */
package com.prinozo.mjwy;

class c_List51 {
    c_Node92 m__head=(new c_HeadNode51()).m_HeadNode_new();
    public c_List51() {
    }
    final public c_List51 m_List_new() {
        return this;
    }
    final public c_List51 m_List_new2(c_sTextfield[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sTextfield t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast51(t_t);
        }
        return this;
    }
    final public c_Node92 p_AddLast51(c_sTextfield t_data) {
        return (new c_Node92()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * An empty list yields 0 since the head's successor is the head itself.
     */
    final public int p_Count() {
        int t_n=0;
        c_Node92 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    /**
     * Only the same text field object matches; equal-looking fields stay in the list.
     */
    final public boolean p_Equals36(c_sTextfield t_lhs,c_sTextfield t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator53 p_ObjectEnumerator() {
        return (new c_Enumerator53()).m_Enumerator_new(this);
    }
    final public void p_Remove38(c_sTextfield t_value) {
        p_RemoveEach35(t_value);
    }
    final public int p_RemoveEach35(c_sTextfield t_value) {
        c_Node92 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Kept before removal so the walk still reaches the rest of the chain.
            c_Node92 t_succ=t_node.m__succ;
            if(p_Equals36(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
