/*
 * Head sentinel node whose successor and predecessor start as itself.
 */
package com.prinozo.mjwy;

class c_HeadNode107 extends c_Node186 {
    final public c_HeadNode107 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
