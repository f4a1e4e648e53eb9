/*
 * List head sentinel; a new one links only to itself.
 */
package com.prinozo.mjwy;

class c_HeadNode104 extends c_Node182 {
    final public c_HeadNode104 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
