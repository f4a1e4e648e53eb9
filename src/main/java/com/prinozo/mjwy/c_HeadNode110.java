/*
 * List head sentinel whose successor and predecessor both start as itself.
 */
package com.prinozo.mjwy;

class c_HeadNode110 extends c_Node189 {
    final public c_HeadNode110 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
