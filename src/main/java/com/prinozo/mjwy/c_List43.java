/*
 * Keeps sprite frame sets in a circular linked chain anchored by a head node, filled from an array
 * in order by appending each entry to the end.
 */
package com.prinozo.mjwy;

class c_List43 {
    c_Node75 m__head=(new c_HeadNode43()).m_HeadNode_new();
    public c_List43() {
    }
    final public c_List43 m_List_new() {
        return this;
    }
    final public c_List43 m_List_new2(c_sSpriteFrameSet[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sSpriteFrameSet t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast43(t_t);
        }
        return this;
    }
    final public c_Node75 p_AddLast43(c_sSpriteFrameSet t_data) {
        return (new c_Node75()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Pointing the head at itself both ways empties the list at once; the removed nodes are
        // not unlinked one by one.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator38 p_ObjectEnumerator() {
        return (new c_Enumerator38()).m_Enumerator_new(this);
    }
}
