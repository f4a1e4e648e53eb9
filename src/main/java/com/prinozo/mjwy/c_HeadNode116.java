/*
 * Calls the parent initialiser first, then makes both successor and predecessor reference this
 * node.
 */
package com.prinozo.mjwy;

class c_HeadNode116 extends c_Node195 {
    final public c_HeadNode116 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
