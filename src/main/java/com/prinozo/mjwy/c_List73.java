/*
 * Holds c_sBattleSkill values in a sentinel-headed circular ring with tail insertion, a counting
 * walk, iteration through c_Enumerator65, and removal of every element identical to a given
 * reference.
 */
package com.prinozo.mjwy;

class c_List73 {
    c_Node133 m__head=(new c_HeadNode73()).m_HeadNode_new();
    final public c_List73 m_List_new() {
        return this;
    }
    final public c_Node133 p_AddLast73(c_sBattleSkill t_data) {
        return (new c_Node133()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        int t_n=0;
        c_Node133 t_node=m__head.m__succ;
        // No size is kept, so each call walks the whole ring; an empty ring returns 0.
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals50(c_sBattleSkill t_lhs,c_sBattleSkill t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator65 p_ObjectEnumerator() {
        return (new c_Enumerator65()).m_Enumerator_new(this);
    }
    final public void p_Remove51(c_sBattleSkill t_value) {
        p_RemoveEach50(t_value);
    }
    final public int p_RemoveEach50(c_sBattleSkill t_value) {
        c_Node133 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Saving the successor before the removal call keeps the loop on the ring after the
            // current node is unlinked.
            c_Node133 t_succ=t_node.m__succ;
            if(p_Equals50(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
