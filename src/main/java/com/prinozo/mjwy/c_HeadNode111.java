/*
 * Self-linked sentinel head node that marks an empty list.
 */
package com.prinozo.mjwy;

class c_HeadNode111 extends c_Node190 {
    final public c_HeadNode111 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
