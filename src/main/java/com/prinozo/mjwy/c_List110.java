/*
 * Holds c_sChatItem references in a sentinel-headed circular ring with tail append, counting,
 * enumeration and removal by reference identity.
 */
package com.prinozo.mjwy;

class c_List110 {
    c_Node189 m__head=(new c_HeadNode110()).m_HeadNode_new();
    final public c_List110 m_List_new() {
        return this;
    }
    final public c_Node189 p_AddLast110(c_sChatItem t_data) {
        return (new c_Node189()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    /**
     * Walks every node on each call, so the cost is O(n); an empty ring gives 0.
     */
    final public int p_Count() {
        int t_n=0;
        c_Node189 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals67(c_sChatItem t_lhs,c_sChatItem t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator102 p_ObjectEnumerator() {
        return (new c_Enumerator102()).m_Enumerator_new(this);
    }
    final public void p_Remove68(c_sChatItem t_value) {
        p_RemoveEach67(t_value);
    }
    /**
     * Removes every node whose item is the same reference as t_value. The successor is kept before
     * unlinking so the walk survives, and 0 is always returned.
     */
    final public int p_RemoveEach67(c_sChatItem t_value) {
        c_Node189 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node189 t_succ=t_node.m__succ;
            if(p_Equals67(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
