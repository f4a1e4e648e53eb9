/*
 * Self-linked sentinel that starts as both ends of an empty list.
 */
package com.prinozo.mjwy;

class c_HeadNode106 extends c_Node185 {
    final public c_HeadNode106 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
