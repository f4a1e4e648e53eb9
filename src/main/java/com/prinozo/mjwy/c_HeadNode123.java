/*
 * Runs the parent initialiser, then points the node's successor and predecessor links at itself.
 */
package com.prinozo.mjwy;

class c_HeadNode123 extends c_Node202 {
    final public c_HeadNode123 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
