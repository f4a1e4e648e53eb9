/*
 * Keeps resource queues in a ring of nodes around a sentinel head. Queues are appended at the
 * back, counted, enumerated, and removed by reference identity through p_Remove5 and
 * p_RemoveEach3; there is no clear operation, so emptying goes node by node.
 */
package com.prinozo.mjwy;

class c_List3 {
    c_Node4 m__head=(new c_HeadNode3()).m_HeadNode_new();
    final public c_List3 m_List_new() {
        return this;
    }
    final public c_Node4 p_AddLast3(c_ResourceQueue t_data) {
        return (new c_Node4()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Count() {
        // The count comes from a full walk of the ring; an empty ring gives 0.
        int t_n=0;
        c_Node4 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            t_node=t_node.m__succ;
            t_n+=1;
        }
        return t_n;
    }
    final public boolean p_Equals3(c_ResourceQueue t_lhs,c_ResourceQueue t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator3 p_ObjectEnumerator() {
        return (new c_Enumerator3()).m_Enumerator_new(this);
    }
    final public void p_Remove5(c_ResourceQueue t_value) {
        p_RemoveEach3(t_value);
    }
    final public int p_RemoveEach3(c_ResourceQueue t_value) {
        c_Node4 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // Saving the successor before p_Remove3 lets the loop go on once a matching queue is
            // unlinked.
            c_Node4 t_succ=t_node.m__succ;
            if(p_Equals3(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
