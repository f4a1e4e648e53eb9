/*
 * Doubly linked list node that carries a c_sInstanceStageNode and links itself between two given
 * neighbors.
 */
package com.prinozo.mjwy;

class c_Node194 {
    c_Node194 m__succ=null;
    c_Node194 m__pred=null;
    c_sInstanceStageNode m__data=null;
    final public c_Node194 m_Node_new(c_Node194 t_succ,c_Node194 t_pred,c_sInstanceStageNode t_data) {
        m__succ=t_succ;
        m__pred=t_pred;
        // With pred A and succ B, A.m__succ and B.m__pred both end up pointing at this node.
        m__succ.m__pred=this;
        m__pred.m__succ=this;
        m__data=t_data;
        return this;
    }
    final public c_Node194 m_Node_new2() {
        return this;
    }
}
