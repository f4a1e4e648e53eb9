/*
 * Wraps a c_List7 so that each p_ObjectEnumerator call returns a new c_BackwardsEnumerator3
 * starting from the list's current tail.
 */
package com.prinozo.mjwy;

class c_BackwardsList3 {
    c_List7 m__list = null;

    public final c_BackwardsList3 m_BackwardsList_new(c_List7 list) {
        this.m__list = list;
        return this;
    }

    public final c_BackwardsList3 m_BackwardsList_new2() {
        return this;
    }

    public final c_BackwardsEnumerator3 p_ObjectEnumerator() {
        return new c_BackwardsEnumerator3().m_BackwardsEnumerator_new(m__list);
    }
}
