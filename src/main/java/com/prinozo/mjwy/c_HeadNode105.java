/*
 * Sentinel head node; self-links both ways mark an empty list.
 */
package com.prinozo.mjwy;

class c_HeadNode105 extends c_Node184 {
    final public c_HeadNode105 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
