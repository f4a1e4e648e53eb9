/*
 * Keeps c_sCollectItem references in a ring around the sentinel m__head, with append, count,
 * enumeration and removal of every reference-equal entry.
 */
package com.prinozo.mjwy;

class c_List65 {
    c_Node118 m__head=(new c_HeadNode65()).m_HeadNode_new();
    final public c_List65 m_List_new() {
        return this;
    }
    final public c_Node118 p_AddLast65(c_sCollectItem t_data) {
        return (new c_Node118()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        // Counts on demand by walking the ring; no size field is kept, so each call costs one pass
        // over all nodes.
        int t_n=0;
        c_Node118 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals44(c_sCollectItem t_lhs,c_sCollectItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator57 p_ObjectEnumerator() {
        return (new c_Enumerator57()).m_Enumerator_new(this);
    }
    final public void p_Remove46(c_sCollectItem t_value) {
        // Routes to p_RemoveEach44, which removes every occurrence of the object.
        p_RemoveEach44(t_value);
    }
    final public int p_RemoveEach44(c_sCollectItem t_value) {
        c_Node118 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node118 t_succ=t_node.m__succ;
            if(p_Equals44(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
