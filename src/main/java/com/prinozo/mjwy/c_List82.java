/*
 * Holds c_sSkillGem values in a sentinel-headed circular ring with no stored size; counting,
 * positional reads and swaps all walk from m__head.m__succ back to the head. Swapping moves only
 * the data references between two nodes, leaving the links unchanged, and removal matches by
 * reference identity.
 */
package com.prinozo.mjwy;

class c_List82 {
    c_Node152 m__head=(new c_HeadNode82()).m_HeadNode_new();
    final public c_List82 m_List_new() {
        return this;
    }
    final public c_Node152 p_AddLast82(c_sSkillGem t_data) {
        return (new c_Node152()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public int p_Count() {
        int t_n=0;
        c_Node152 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals54(c_sSkillGem t_lhs,c_sSkillGem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sSkillGem p_Get2(int t_index) {
        int t_count=0;
        c_Node152 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // A negative index, or one at or past the count, reaches the error call; null is returned
        // only if that call comes back.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    /**
     * Exchanges the elements at the two positions; the nodes stay where they are.
     */
    final public void p_Swap(int t_index1,int t_index2) {
        c_Node152 t_node1=null;
        c_Node152 t_node2=null;
        int t_count=0;
        c_Node152 t_node=m__head.m__succ;
        // The walk does not stop early, so both positions are found in one pass over the whole
        // ring; if the indices are equal, the same node is taken for both.
        while(t_node!=m__head) {
            if(t_count==t_index1) {
                t_node1=t_node;
            }
            if(t_count==t_index2) {
                t_node2=t_node;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // If either index falls outside the ring the method does nothing and reports nothing; with
        // equal indices, e.g. 1 and 1, the data is swapped with itself and nothing changes.
        if(t_node1!=null && t_node2!=null) {
            c_sSkillGem t_data=t_node1.m__data;
            t_node1.m__data=t_node2.m__data;
            t_node2.m__data=t_data;
        }
    }
    final public c_Enumerator73 p_ObjectEnumerator() {
        return (new c_Enumerator73()).m_Enumerator_new(this);
    }
    final public void p_Remove55(c_sSkillGem t_value) {
        p_RemoveEach54(t_value);
    }
    final public int p_RemoveEach54(c_sSkillGem t_value) {
        c_Node152 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node152 t_succ=t_node.m__succ;
            // The successor was saved above, so every identical gem is removed without breaking
            // the walk.
            if(p_Equals54(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
