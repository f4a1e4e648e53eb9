/*
 * A ring of c_sGuildTechLvCfg values around a sentinel head, supporting append, clear and lookup
 * by zero-based position.
 */
package com.prinozo.mjwy;

class c_List101 {
    c_Node178 m__head=(new c_HeadNode101()).m_HeadNode_new();
    final public c_List101 m_List_new() {
        return this;
    }
    final public c_Node178 p_AddLast101(c_sGuildTechLvCfg t_data) {
        return (new c_Node178()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * Lookup is linear from the first node: with three items, p_Get2(2) returns the last one and
     * p_Get2(3) reaches bb_std_lang.error.
     */
    final public c_sGuildTechLvCfg p_Get2(int t_index) {
        int t_count=0;
        c_Node178 t_node=m__head.m__succ;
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
}
