/*
 * Keeps sprites in a circular doubly linked chain anchored by a head node, appended in array
 * order, counted by walking, and removed by identity. First and Last read either end through the
 * head's links.
 */
package com.prinozo.mjwy;

class c_List50 {
    c_Node91 m__head=(new c_HeadNode50()).m_HeadNode_new();
    public c_List50() {
    }
    final public c_List50 m_List_new() {
        return this;
    }
    final public c_List50 m_List_new2(c_sSprite[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sSprite t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast50(t_t);
        }
        return this;
    }
    final public c_Node91 p_AddLast50(c_sSprite t_data) {
        return (new c_Node91()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node91 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals35(c_sSprite t_lhs,c_sSprite t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sSprite p_First() {
        // The head's successor is the first sprite; on an empty list the head points to itself, so
        // this returns the head node's own data field.
        return m__head.m__succ.m__data;
    }
    final public c_sSprite p_Last() {
        // The head's predecessor is the last sprite, the same one First returns when only one is
        // stored.
        return m__head.m__pred.m__data;
    }
    final public c_Enumerator43 p_ObjectEnumerator() {
        return (new c_Enumerator43()).m_Enumerator_new(this);
    }
    final public void p_Remove37(c_sSprite t_value) {
        p_RemoveEach34(t_value);
    }
    final public int p_RemoveEach34(c_sSprite t_value) {
        c_Node91 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node91 t_succ=t_node.m__succ;
            if(p_Equals35(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
