/*
 * Sentinel head node; its successor and predecessor both start as itself.
 */
package com.prinozo.mjwy;

class c_HeadNode10 extends c_Node13 {
    final public c_HeadNode10 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
