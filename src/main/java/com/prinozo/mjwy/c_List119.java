/*
 * Holds c_sBPPriceNode references in a circular ring around a sentinel head; they are enumerated
 * and removed by reference identity.
 */
package com.prinozo.mjwy;

class c_List119 {
    c_Node198 m__head=(new c_HeadNode119()).m_HeadNode_new();
    final public c_List119 m_List_new() {
        return this;
    }
    final public boolean p_Equals71(c_sBPPriceNode t_lhs,c_sBPPriceNode t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator113 p_ObjectEnumerator() {
        return (new c_Enumerator113()).m_Enumerator_new(this);
    }
    final public void p_Remove72(c_sBPPriceNode t_value) {
        p_RemoveEach71(t_value);
    }
    /**
     * Every node whose item is identical to t_value is unlinked. The successor is saved first, so
     * a removal does not stop the walk.
     */
    final public int p_RemoveEach71(c_sBPPriceNode t_value) {
        c_Node198 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node198 t_succ=t_node.m__succ;
            if(p_Equals71(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
