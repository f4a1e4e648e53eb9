/*
 * Keeps input fields in a ring of nodes around a sentinel head and removes them by reference:
 * p_Remove4 hands off to p_RemoveEach2, which unlinks every node holding the very same object.
 */
package com.prinozo.mjwy;

class c_List2 {
    c_Node3 m__head=(new c_HeadNode2()).m_HeadNode_new();
    final public c_List2 m_List_new() {
        return this;
    }
    final public c_Node3 p_AddLast2(xdInputfield t_data) {
        return (new c_Node3()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals2(xdInputfield t_lhs,xdInputfield t_rhs) {
        return t_lhs==t_rhs;
    }
    final public void p_Remove4(xdInputfield t_value) {
        p_RemoveEach2(t_value);
    }
    final public int p_RemoveEach2(xdInputfield t_value) {
        c_Node3 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is read before p_Remove3 so the walk can still advance after the
            // current node is unlinked; a value that is absent leaves the ring unchanged.
            c_Node3 t_succ=t_node.m__succ;
            if(p_Equals2(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
