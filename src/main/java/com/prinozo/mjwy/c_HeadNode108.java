/*
 * Sentinel list node that links to itself when it is created.
 */
package com.prinozo.mjwy;

class c_HeadNode108 extends c_Node187 {
    final public c_HeadNode108 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
