/*
 * Wraps a c_List92 so that each p_ObjectEnumerator call returns a new c_BackwardsEnumerator6
 * starting from the list's current tail.
 */
package com.prinozo.mjwy;

class c_BackwardsList6 {
    c_List92 m__list = null;

    public final c_BackwardsList6 m_BackwardsList_new(c_List92 list) {
        this.m__list = list;
        return this;
    }

    public final c_BackwardsList6 m_BackwardsList_new2() {
        return this;
    }

    public final c_BackwardsEnumerator6 p_ObjectEnumerator() {
        return new c_BackwardsEnumerator6().m_BackwardsEnumerator_new(m__list);
    }
}
