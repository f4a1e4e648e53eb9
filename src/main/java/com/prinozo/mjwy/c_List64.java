/*
 * Keeps c_sSkillLvCfg references in a ring around the sentinel m__head; entries are appended at
 * the tail and read back by enumeration or by zero-based position.
 */
package com.prinozo.mjwy;

class c_List64 {
    c_Node117 m__head=(new c_HeadNode64()).m_HeadNode_new();
    final public c_List64 m_List_new() {
        return this;
    }
    final public c_Node117 p_AddLast64(c_sSkillLvCfg t_data) {
        return (new c_Node117()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_sSkillLvCfg p_Get2(int t_index) {
        int t_count=0;
        c_Node117 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // An index past the last entry, or a negative one, falls through to this error after a
        // full walk and yields null.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator110 p_ObjectEnumerator() {
        return (new c_Enumerator110()).m_Enumerator_new(this);
    }
}
