/*
 * Stores instance configurations in a circular doubly linked chain anchored by a head node.
 * Entries are appended in array order. Count and Get2 walk from the head's successor. Removal goes
 * by identity through RemoveEach36, which Remove39 forwards to.
 */
package com.prinozo.mjwy;

class c_List52 {
    c_Node93 m__head=(new c_HeadNode52()).m_HeadNode_new();
    public c_List52() {
    }
    final public c_List52 m_List_new() {
        return this;
    }
    final public c_List52 m_List_new2(c_sInstanceCfg[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sInstanceCfg t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast52(t_t);
        }
        return this;
    }
    final public c_Node93 p_AddLast52(c_sInstanceCfg t_data) {
        return (new c_Node93()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node93 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals37(c_sInstanceCfg t_lhs,c_sInstanceCfg t_rhs) {
        return t_lhs==t_rhs;
    }
    /**
     * Counts positions while walking, e.g. index 0 returns the head's successor immediately;
     * indexes outside the list fall through to the error below.
     */
    final public c_sInstanceCfg p_Get2(int t_index) {
        int t_count=0;
        c_Node93 t_node=m__head.m__succ;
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
    final public c_Enumerator44 p_ObjectEnumerator() {
        return (new c_Enumerator44()).m_Enumerator_new(this);
    }
    final public void p_Remove39(c_sInstanceCfg t_value) {
        p_RemoveEach36(t_value);
    }
    final public int p_RemoveEach36(c_sInstanceCfg t_value) {
        c_Node93 t_node=m__head.m__succ;
        // The whole chain is scanned even after a match, so duplicates of the same object are all
        // removed.
        while(t_node!=m__head) {
            c_Node93 t_succ=t_node.m__succ;
            if(p_Equals37(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
