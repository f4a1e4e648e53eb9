/*
 * Keeps main buttons in a circular linked chain anchored by a head node, appended in array order;
 * besides forward enumeration it offers a reverse view through Backwards.
 */
package com.prinozo.mjwy;

class c_List47 {
    c_Node84 m__head=(new c_HeadNode47()).m_HeadNode_new();
    public c_List47() {
    }
    final public c_List47 m_List_new() {
        return this;
    }
    final public c_List47 m_List_new2(c_sSysMainBtn[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sSysMainBtn t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast47(t_t);
        }
        return this;
    }
    final public c_Node84 p_AddLast47(c_sSysMainBtn t_data) {
        return (new c_Node84()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_BackwardsList4 p_Backwards() {
        // Passes this list itself to the reverse view rather than an array of its elements.
        return (new c_BackwardsList4()).m_BackwardsList_new(this);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator42 p_ObjectEnumerator() {
        return (new c_Enumerator42()).m_Enumerator_new(this);
    }
}
