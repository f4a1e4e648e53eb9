/*
 * Sentinel node with successor and predecessor set to itself on creation.
 */
package com.prinozo.mjwy;

class c_HeadNode103 extends c_Node181 {
    final public c_HeadNode103 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
