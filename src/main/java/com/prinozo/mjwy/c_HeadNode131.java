/*
 * Runs the parent initialiser, then points the node's successor and predecessor links at itself.
 */
package com.prinozo.mjwy;

class c_HeadNode131 extends c_Node214 {
    final public c_HeadNode131 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
