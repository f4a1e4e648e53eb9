/*
 * Holds chat items in a circular linked chain anchored by a head node. The chain is filled by
 * appending array entries in order, and a given item is taken out by identity.
 */
package com.prinozo.mjwy;

class c_List48 {
    c_Node85 m__head=(new c_HeadNode48()).m_HeadNode_new();
    public c_List48() {
    }
    final public c_List48 m_List_new() {
        return this;
    }
    final public c_List48 m_List_new2(c_sPcChatItem[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sPcChatItem t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast48(t_t);
        }
        return this;
    }
    final public c_Node85 p_AddLast48(c_sPcChatItem t_data) {
        return (new c_Node85()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    /**
     * Uses reference equality, so a separate item with the same field values would not be removed.
     */
    final public boolean p_Equals33(c_sPcChatItem t_lhs,c_sPcChatItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator41 p_ObjectEnumerator() {
        return (new c_Enumerator41()).m_Enumerator_new(this);
    }
    final public void p_Remove35(c_sPcChatItem t_value) {
        p_RemoveEach32(t_value);
    }
    final public int p_RemoveEach32(c_sPcChatItem t_value) {
        c_Node85 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Taken before the node is removed, since removal may rewrite the node's links.
            c_Node85 t_succ=t_node.m__succ;
            if(p_Equals33(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
