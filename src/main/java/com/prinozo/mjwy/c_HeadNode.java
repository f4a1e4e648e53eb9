/*
 * Sentinel list node that starts linked to itself, meaning an empty list.
 */
package com.prinozo.mjwy;

class c_HeadNode extends c_Node2 {
    final public c_HeadNode m_HeadNode_new() {
        super.m_Node_new2();
        m__succ=this;
        m__pred=this;
        return this;
    }
}
