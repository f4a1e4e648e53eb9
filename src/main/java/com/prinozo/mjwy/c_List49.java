/*
 * Stores points in a circular doubly linked chain whose head node links to the first and last
 * elements. Points are appended in array order, fetched by position and removed by identity.
 * Clear2 empties the list at once by relinking the head.
 */
package com.prinozo.mjwy;

class c_List49 {
    c_Node87 m__head=(new c_HeadNode49()).m_HeadNode_new();
    public c_List49() {
    }
    final public c_List49 m_List_new() {
        return this;
    }
    final public c_List49 m_List_new2(c_sPoint[] t_arr) {
        int t_i = 0;
        while(t_i<bb_std_lang.length(t_arr)) {
            c_sPoint t_t = t_arr[t_i];
            t_i += 1;
            p_AddLast49(t_t);
        }
        return this;
    }
    final public c_Node87 p_AddLast49(c_sPoint t_data) {
        return (new c_Node87()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    /**
     * Reference comparison: two point objects with identical field values are still different
     * here.
     */
    final public boolean p_Equals34(c_sPoint t_lhs,c_sPoint t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_sPoint p_Get2(int t_index) {
        int t_count=0;
        c_Node87 t_node=m__head.m__succ;
        // Example: for points p0, p1 and index 1, the first pass sees count 0 and moves on, and
        // the second returns p1.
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
    final public c_Enumerator49 p_ObjectEnumerator() {
        return (new c_Enumerator49()).m_Enumerator_new(this);
    }
    final public void p_Remove36(c_sPoint t_value) {
        p_RemoveEach33(t_value);
    }
    final public int p_RemoveEach33(c_sPoint t_value) {
        c_Node87 t_node=m__head.m__succ;
        // Every matching node is removed, so a point added twice disappears in one call.
        while(t_node!=m__head) {
            c_Node87 t_succ=t_node.m__succ;
            if(p_Equals34(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
