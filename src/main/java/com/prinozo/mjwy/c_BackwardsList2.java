/*
 * Wraps a c_List8 so that each p_ObjectEnumerator call returns a new c_BackwardsEnumerator2
 * starting from the list's current tail.
 */
package com.prinozo.mjwy;

class c_BackwardsList2 {
    c_List8 m__list = null;

    public final c_BackwardsList2 m_BackwardsList_new(c_List8 list) {
        this.m__list = list;
        return this;
    }

    public final c_BackwardsList2 m_BackwardsList_new2() {
        return this;
    }

    public final c_BackwardsEnumerator2 p_ObjectEnumerator() {
        return new c_BackwardsEnumerator2().m_BackwardsEnumerator_new(m__list);
    }
}
