/*
 * After parent initialisation, links successor and predecessor back to this same node and returns
 * it.
 */
package com.prinozo.mjwy;

class c_HeadNode130 extends c_Node213 {
    final public c_HeadNode130 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
