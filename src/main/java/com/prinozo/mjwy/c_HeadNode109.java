/*
 * Self-linked head sentinel, so the new list holds no elements.
 */
package com.prinozo.mjwy;

class c_HeadNode109 extends c_Node188 {
    final public c_HeadNode109 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
