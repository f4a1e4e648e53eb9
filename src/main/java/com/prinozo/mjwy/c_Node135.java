/*
 * Doubly linked node holding one c_RankItem; m_Node_new splices it between two non-null neighbours
 * by repointing both at it, while m_Node_new2 leaves both links null.
 */
package com.prinozo.mjwy;

class c_Node135 {
    c_Node135 m__succ=null;
    c_Node135 m__pred=null;
    c_RankItem m__data=null;
    final public c_Node135 m_Node_new(c_Node135 t_succ,c_Node135 t_pred,c_RankItem t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    final public c_Node135 m_Node_new2() {
        return this;
    }
}
