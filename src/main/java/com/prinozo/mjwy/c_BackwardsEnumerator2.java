/*
 * Walks a c_List8 from its last node toward the head sentinel through predecessor links, yielding
 * c_sLayer data. Call p_HasNext before each p_NextObject: it steps past nodes whose predecessor no
 * longer links back to them and stops at the head.
 */
package com.prinozo.mjwy;

class c_BackwardsEnumerator2 {
    c_List8 m__list = null;
    c_Node10 m__curr = null;

    public final c_BackwardsEnumerator2 m_BackwardsEnumerator_new(c_List8 list) {
        this.m__list = list;
        this.m__curr = list.m__head.m__pred;
        return this;
    }

    public final c_BackwardsEnumerator2 m_BackwardsEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        while (m__curr.m__pred.m__succ != m__curr) {
            m__curr = m__curr.m__pred;
        }

        return m__curr != m__list.m__head;
    }

    public final c_sLayer p_NextObject() {
        c_sLayer t = m__curr.m__data;
        m__curr = m__curr.m__pred;
        return t;
    }
}
