/*
 * Doubly linked list node that holds a primitive float by value and splices itself between two
 * neighbors.
 */
package com.prinozo.mjwy;

class c_Node202 {
    c_Node202 m__succ=null;
    c_Node202 m__pred=null;
    float m__data=0.0f;
    final public c_Node202 m_Node_new(c_Node202 t_succ,c_Node202 t_pred,float t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        // Both neighbors must be non-null, or these back-links throw NullPointerException.
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    final public c_Node202 m_Node_new2() {
        return this;
    }
}
