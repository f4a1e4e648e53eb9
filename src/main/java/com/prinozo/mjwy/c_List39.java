/*
 * Keeps c_Tween references in a ring around the sentinel m__head and works as a queue: p_AddLast39
 * appends at the tail, p_RemoveFirst takes from the front, and p_Contains3 checks membership by
 * reference.
 */
package com.prinozo.mjwy;

class c_List39 {
    c_Node71 m__head=(new c_HeadNode39()).m_HeadNode_new();
    final public c_List39 m_List_new() {
        return this;
    }
    final public c_Node71 p_AddLast39(c_Tween t_data) {
        return (new c_Node71()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Tween p_RemoveFirst() {
        // The data is read before p_Remove3, so the value is still in hand after the node is
        // unlinked.
        c_Tween t_data=m__head.m__succ.m__data;
        m__head.m__succ.p_Remove3();
        return t_data;
    }
    final public boolean p_Equals28(c_Tween t_lhs,c_Tween t_rhs) {
        return t_lhs==t_rhs;
    }
    final public boolean p_Contains3(c_Tween t_value) {
        c_Node71 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            if(p_Equals28(t_node.m__data,t_value)) {
                return true;
            }
            t_node=t_node.m__succ;
        }
        return false;
    }
}
