/*
 * Holds one c_sAwardItem inside a doubly linked chain of nodes.
 */
package com.prinozo.mjwy;

class c_Node214 {
    c_Node214 m__succ=null;
    c_Node214 m__pred=null;
    c_sAwardItem m__data=null;
    final public c_Node214 m_Node_new(c_Node214 t_succ,c_Node214 t_pred,c_sAwardItem t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    /**
     * Returns the node unlinked, with m__succ and m__pred still null.
     */
    final public c_Node214 m_Node_new2() {
        return this;
    }
}
