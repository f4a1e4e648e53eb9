/*
 * Calls the parent initialiser first, then makes both successor and predecessor reference this
 * node.
 */
package com.prinozo.mjwy;

class c_HeadNode119 extends c_Node198 {
    final public c_HeadNode119 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
