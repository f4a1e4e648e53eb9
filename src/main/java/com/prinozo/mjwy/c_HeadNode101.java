/*
 * Sentinel head node, self-linked both ways, so the list starts empty.
 */
package com.prinozo.mjwy;

class c_HeadNode101 extends c_Node178 {
    final public c_HeadNode101 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
