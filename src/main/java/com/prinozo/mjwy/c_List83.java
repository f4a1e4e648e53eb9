/*
 * Holds c_sSkillGemItem values in a sentinel-headed circular ring that is appended to, read at
 * either end or by position, counted by walking, and pruned by reference identity.
 */
package com.prinozo.mjwy;

class c_List83 {
    c_Node153 m__head=(new c_HeadNode83()).m_HeadNode_new();
    final public c_List83 m_List_new() {
        return this;
    }
    final public c_Node153 p_AddLast83(c_sSkillGemItem t_data) {
        return (new c_Node153()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node153 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_sSkillGemItem p_First() {
        return m__head.m__succ.m__data;
    }
    final public c_sSkillGemItem p_Last() {
        // The head's predecessor is the last element; on an empty ring it is the head itself, so
        // the head node's m__data is returned.
        return m__head.m__pred.m__data;
    }
    final public boolean p_Equals55(c_sSkillGemItem t_lhs,c_sSkillGemItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sSkillGemItem p_Get2(int t_index) {
        int t_count=0;
        c_Node153 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Reached when no position matched, e.g. index 4 on four items or any negative index; null
        // follows only if the error call returns.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator74 p_ObjectEnumerator() {
        return (new c_Enumerator74()).m_Enumerator_new(this);
    }
    final public void p_Remove56(c_sSkillGemItem t_value) {
        p_RemoveEach55(t_value);
    }
    final public int p_RemoveEach55(c_sSkillGemItem t_value) {
        c_Node153 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The next node is read before any removal so the walk survives unlinking; every
            // identical item is removed.
            c_Node153 t_succ=t_node.m__succ;
            if(p_Equals55(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
