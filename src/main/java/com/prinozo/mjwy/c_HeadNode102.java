/*
 * Self-linked sentinel node marking both ends of an empty list.
 */
package com.prinozo.mjwy;

class c_HeadNode102 extends c_Node180 {
    final public c_HeadNode102 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
