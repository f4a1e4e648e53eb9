/*
 * After parent initialisation, links successor and predecessor back to this same node and returns
 * it.
 */
package com.prinozo.mjwy;

class c_HeadNode12 extends c_Node15 {
    final public c_HeadNode12 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
