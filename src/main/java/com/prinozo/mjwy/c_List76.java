/*
 * Appends c_ReqRankHis values to a sentinel-headed circular ring that can be cleared, and offers
 * iteration through either a c_Enumerator86 or a c_BackwardsList5 built on the same list.
 */
package com.prinozo.mjwy;

class c_List76 {
    c_Node143 m__head=(new c_HeadNode76()).m_HeadNode_new();
    final public c_List76 m_List_new() {
        return this;
    }
    final public c_Node143 p_AddLast76(c_ReqRankHis t_data) {
        return (new c_Node143()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator86 p_ObjectEnumerator() {
        return (new c_Enumerator86()).m_Enumerator_new(this);
    }
    final public c_BackwardsList5 p_Backwards() {
        // The view is created over this list on each call, so later changes to the ring are seen
        // through it.
        return (new c_BackwardsList5()).m_BackwardsList_new(this);
    }
}
