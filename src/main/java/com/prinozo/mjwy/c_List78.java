/*
 * Holds c_sTowerTopPlayer values in a sentinel-headed circular ring with tail insertion, a
 * counting walk, iteration through c_Enumerator68, and removal by reference identity.
 */
package com.prinozo.mjwy;

class c_List78 {
    c_Node145 m__head=(new c_HeadNode78()).m_HeadNode_new();
    final public c_List78 m_List_new() {
        return this;
    }
    final public c_Node145 p_AddLast78(c_sTowerTopPlayer t_data) {
        return (new c_Node145()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node145 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Each call walks every node because no size is stored; an empty ring gives 0.
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals51(c_sTowerTopPlayer t_lhs,c_sTowerTopPlayer t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator68 p_ObjectEnumerator() {
        return (new c_Enumerator68()).m_Enumerator_new(this);
    }
    final public void p_Remove52(c_sTowerTopPlayer t_value) {
        p_RemoveEach51(t_value);
    }
    final public int p_RemoveEach51(c_sTowerTopPlayer t_value) {
        c_Node145 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Reading the successor before the removal call lets the walk continue; every
            // identical occurrence is removed.
            c_Node145 t_succ=t_node.m__succ;
            if(p_Equals51(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
