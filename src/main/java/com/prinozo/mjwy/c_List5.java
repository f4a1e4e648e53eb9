/*
 * Holds message tips in a circular doubly linked chain anchored by a head node. Tips are appended
 * in array order through AddLast5. Count and Get2 walk forward and stop on returning to the head,
 * and Clear2 empties the list by pointing the head at itself. Removal goes by identity via
 * RemoveEach5, to which Remove7 delegates.
 */
package com.prinozo.mjwy;

class c_List5 {
    c_Node7 m__head=(new c_HeadNode5()).m_HeadNode_new();
    public c_List5() {
    }
    final public c_List5 m_List_new() {
        return this;
    }
    final public c_List5 m_List_new2(c_sMsgTipBase[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sMsgTipBase t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast5(t_t);
        }
        return this;
    }
    final public c_Node7 p_AddLast5(c_sMsgTipBase t_data) {
        return (new c_Node7()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * No size field is kept, so counting walks every node; an empty list, whose head points to
     * itself, returns 0 at once.
     */
    final public int p_Count() {
        int t_n=0;
        c_Node7 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals5(c_sMsgTipBase t_lhs,c_sMsgTipBase t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sMsgTipBase p_Get2(int t_index) {
        int t_count=0;
        c_Node7 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator5 p_ObjectEnumerator() {
        return (new c_Enumerator5()).m_Enumerator_new(this);
    }
    final public void p_Remove7(c_sMsgTipBase t_value) {
        p_RemoveEach5(t_value);
    }
    final public int p_RemoveEach5(c_sMsgTipBase t_value) {
        c_Node7 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Saving the successor first keeps the walk valid after the current node is unlinked.
            c_Node7 t_succ=t_node.m__succ;
            if(p_Equals5(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
