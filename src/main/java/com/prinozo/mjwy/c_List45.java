/*
 * Keeps primary task level configurations in a circular linked chain anchored by a head node,
 * appended in array order and looked up by position.
 */
package com.prinozo.mjwy;

class c_List45 {
    c_Node80 m__head=(new c_HeadNode45()).m_HeadNode_new();
    public c_List45() {
    }
    final public c_List45 m_List_new() {
        return this;
    }
    final public c_List45 m_List_new2(c_sPrimaryTaskLvCfg[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sPrimaryTaskLvCfg t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast45(t_t);
        }
        return this;
    }
    final public c_Node80 p_AddLast45(c_sPrimaryTaskLvCfg t_data) {
        return (new c_Node80()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * Walks from the first element counting positions, so lookup cost grows with the index; with
     * elements a, b, c, index 2 returns c after two steps.
     */
    final public c_sPrimaryTaskLvCfg p_Get2(int t_index) {
        int t_count=0;
        c_Node80 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(t_index==t_count) {
                return t_node.m__data;
            }
            t_node=t_node.m__succ;
            t_count+=1;
        }
        // Any index outside 0 to count minus one ends here, including negative ones.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }
    final public c_Enumerator109 p_ObjectEnumerator() {
        return (new c_Enumerator109()).m_Enumerator_new(this);
    }
}
