/*
 * Doubly linked list node storing a String, inserted by m_Node_new and unlinked by p_Remove3.
 */
package com.prinozo.mjwy;

class c_Node5 {
    c_Node5 m__succ=null;
    c_Node5 m__pred=null;
    String m__data="";
    final public c_Node5 m_Node_new(c_Node5 t_succ,c_Node5 t_pred,String t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    final public c_Node5 m_Node_new2() {
        return this;
    }
    /**
     * Neighbours are joined directly; always returns 0.
     */
    final public int p_Remove3() {
        m__succ.m__pred=m__pred;
        m__pred.m__succ=m__succ;
        return 0;
    }
}
