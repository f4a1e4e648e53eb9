/*
 * Doubly linked list node that carries a c_ArmyInfo and splices itself between two neighbors when
 * it is built.
 */
package com.prinozo.mjwy;

class c_Node205 {
    c_Node205 m__succ=null;
    c_Node205 m__pred=null;
    c_ArmyInfo m__data=null;
    final public c_Node205 m_Node_new(c_Node205 t_succ,c_Node205 t_pred,c_ArmyInfo t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        // Both neighbors must be non-null, or these back-links throw NullPointerException.
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    final public c_Node205 m_Node_new2() {
        return this;
    }
}
