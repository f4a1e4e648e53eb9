/*
 * Keeps instance level configurations in a circular linked chain anchored by a head node, appended
 * in array order and read back by count, position or enumeration.
 */
package com.prinozo.mjwy;

class c_List53 {
    c_Node94 m__head=(new c_HeadNode53()).m_HeadNode_new();
    public c_List53() {
    }
    final public c_List53 m_List_new() {
        return this;
    }
    final public c_List53 m_List_new2(c_sInstanceLevelCfg[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sInstanceLevelCfg t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast53(t_t);
        }
        return this;
    }
    final public c_Node94 p_AddLast53(c_sInstanceLevelCfg t_data) {
        return (new c_Node94()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    /**
     * Walks the whole chain on each call, so calling it inside a loop costs a full pass every
     * time.
     */
    final public int p_Count() {
        int t_n=0;
        c_Node94 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public c_sInstanceLevelCfg p_Get2(int t_index) {
        int t_count=0;
        c_Node94 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Hit when the index is negative or at least the count, e.g. 5 on a five-entry list.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator106 p_ObjectEnumerator() {
        return (new c_Enumerator106()).m_Enumerator_new(this);
    }
}
