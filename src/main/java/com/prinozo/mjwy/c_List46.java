/*
 * Holds condition nodes in a circular doubly linked chain anchored by a head node; entries are
 * appended in array order, fetched by position, and removed by object identity. Remove34 simply
 * delegates to RemoveEach31. RemoveEach31 scans the whole chain, so every occurrence of the same
 * object goes, not just the first.
 */
package com.prinozo.mjwy;

class c_List46 {
    c_Node81 m__head=(new c_HeadNode46()).m_HeadNode_new();
    public c_List46() {
    }
    final public c_List46 m_List_new() {
        return this;
    }
    final public c_List46 m_List_new2(c_sConditionNode[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sConditionNode t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast46(t_t);
        }
        return this;
    }
    final public c_Node81 p_AddLast46(c_sConditionNode t_data) {
        return (new c_Node81()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    /**
     * Identity test: two distinct condition nodes with equal contents are not treated as equal.
     */
    final public boolean p_Equals32(c_sConditionNode t_lhs,c_sConditionNode t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sConditionNode p_Get2(int t_index) {
        int t_count=0;
        c_Node81 t_node=m__head.m__succ;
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
    final public c_Enumerator50 p_ObjectEnumerator() {
        return (new c_Enumerator50()).m_Enumerator_new(this);
    }
    final public void p_Remove34(c_sConditionNode t_value) {
        p_RemoveEach31(t_value);
    }
    final public int p_RemoveEach31(c_sConditionNode t_value) {
        c_Node81 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Captured before any removal so the scan can continue from the right place.
            c_Node81 t_succ=t_node.m__succ;
            if(p_Equals32(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
