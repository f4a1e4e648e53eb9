/*
 * Holds c_sEffectAni values in a circular ring around the sentinel m__head; elements are added at
 * the tail, removed by reference identity, and iterated through a c_Enumerator62 built on the
 * list.
 */
package com.prinozo.mjwy;

class c_List70 {
    c_Node130 m__head=(new c_HeadNode70()).m_HeadNode_new();
    final public c_List70 m_List_new() {
        return this;
    }
    final public c_Node130 p_AddLast70(c_sEffectAni t_data) {
        return (new c_Node130()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        // Clearing resets only the head's links, which is enough for every walk to see an empty
        // ring.
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public boolean p_Equals48(c_sEffectAni t_lhs,c_sEffectAni t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator62 p_ObjectEnumerator() {
        return (new c_Enumerator62()).m_Enumerator_new(this);
    }
    final public void p_Remove50(c_sEffectAni t_value) {
        p_RemoveEach48(t_value);
    }
    final public int p_RemoveEach48(c_sEffectAni t_value) {
        c_Node130 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            // The successor is read first so the walk survives unlinking; all identical
            // occurrences are removed and 0 is returned.
            c_Node130 t_succ=t_node.m__succ;
            if(p_Equals48(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
