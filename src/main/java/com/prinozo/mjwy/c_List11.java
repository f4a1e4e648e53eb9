/*
 * Holds c_sArmyLog references in a circular doubly linked ring around a sentinel head. Entries are
 * appended at the tail, counted by a full walk, read from the front, and removed by reference
 * identity.
 */
package com.prinozo.mjwy;

class c_List11 {
    c_Node14 m__head=(new c_HeadNode11()).m_HeadNode_new();
    final public c_List11 m_List_new() {
        return this;
    }
    final public c_Node14 p_AddLast11(c_sArmyLog t_data) {
        return (new c_Node14()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node14 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    /**
     * With no entries head.m__succ is the head itself, so the head's own m__data is returned
     * rather than an error.
     */
    final public c_sArmyLog p_First() {
        return m__head.m__succ.m__data;
    }
    final public boolean p_Equals9(c_sArmyLog t_lhs,c_sArmyLog t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator10 p_ObjectEnumerator() {
        return (new c_Enumerator10()).m_Enumerator_new(this);
    }
    final public void p_Remove10(c_sArmyLog t_value) {
        p_RemoveEach9(t_value);
    }
    final public int p_RemoveEach9(c_sArmyLog t_value) {
        c_Node14 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Saved before p_Remove3 so the walk continues past a removed node.
            c_Node14 t_succ=t_node.m__succ;
            if(p_Equals9(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
