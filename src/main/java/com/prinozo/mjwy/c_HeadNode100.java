/*
 * List sentinel node whose links point to itself until nodes are added.
 */
package com.prinozo.mjwy;

class c_HeadNode100 extends c_Node176 {
    final public c_HeadNode100 m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
