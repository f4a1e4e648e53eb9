/*
 * A ring of c_sSlider values around a sentinel head; values are appended at the end, enumerated,
 * or removed by identity.
 */
package com.prinozo.mjwy;

class c_List100 {
    c_Node176 m__head=(new c_HeadNode100()).m_HeadNode_new();
    final public c_List100 m_List_new() {
        return this;
    }
    final public c_Node176 p_AddLast100(c_sSlider t_data) {
        return (new c_Node176()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public boolean p_Equals64(c_sSlider t_lhs,c_sSlider t_rhs) {
        return t_lhs==t_rhs;
    }
    final public c_Enumerator94 p_ObjectEnumerator() {
        return (new c_Enumerator94()).m_Enumerator_new(this);
    }
    /**
     * Removes all nodes holding this object, not only the first.
     */
    final public void p_Remove65(c_sSlider t_value) {
        p_RemoveEach64(t_value);
    }
    /**
     * t_succ is saved before p_Remove3 is called, so the walk continues past a removed node; the
     * method always returns 0.
     */
    final public int p_RemoveEach64(c_sSlider t_value) {
        c_Node176 t_node=m__head.m__succ;
        while(t_node!=m__head) {
            c_Node176 t_succ=t_node.m__succ;
            if(p_Equals64(t_node.m__data,t_value)) {
                t_node.p_Remove3();
            }
            t_node=t_succ;
        }
        return 0;
    }
}
