/*
 * Doubly linked list node for a c_sSlider, which can splice itself in or unlink itself.
 */
package com.prinozo.mjwy;

class c_Node176 {
    c_Node176 m__succ=null;
    c_Node176 m__pred=null;
    c_sSlider m__data=null;
    final public c_Node176 m_Node_new(c_Node176 t_succ,c_Node176 t_pred,c_sSlider t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        // A null neighbor makes these two writes throw NullPointerException.
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    final public c_Node176 m_Node_new2() {
        return this;
    }
    /**
     * Bridges the two neighbors past this node and always returns 0; this node's own links are
     * left unchanged.
     */
    final public int p_Remove3() {
        m__succ.m__pred=m__pred;
        m__pred.m__succ=m__succ;
        return 0;
    }
}
