/*
 * Sentinel node; its two links point back to itself when it is created.
 */
package com.prinozo.mjwy;

class c_HeadNode11 extends c_Node14 {
    final public c_HeadNode11 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
