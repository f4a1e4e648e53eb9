/*
 * Keeps collect nodes in a ring of nodes around a sentinel head; p_Remove23 goes through
 * p_RemoveEach20, which unlinks every node holding the same object.
 */
package com.prinozo.mjwy;

class c_List27 {
    c_Node39 m__head=(new c_HeadNode27()).m_HeadNode_new();
    final public c_List27 m_List_new() {
        return this;
    }
    final public c_Node39 p_AddLast27(c_sCollectNode t_data) {
        return (new c_Node39()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals20(c_sCollectNode t_lhs,c_sCollectNode t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator24 p_ObjectEnumerator() {
        return (new c_Enumerator24()).m_Enumerator_new(this);
    }
    final public void p_Remove23(c_sCollectNode t_value) {
        p_RemoveEach20(t_value);
    }
    final public int p_RemoveEach20(c_sCollectNode t_value) {
        c_Node39 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is taken before p_Remove3 so the loop can move on once the current
            // node is out of the ring; with no match the ring is left as it was.
            c_Node39 t_succ=t_node.m__succ;
            if(p_Equals20(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
