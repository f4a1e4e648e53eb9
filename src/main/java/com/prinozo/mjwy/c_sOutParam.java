/*
 * Wraps one mutable int, zero at construction, in an object that callers can share.
 */
package com.prinozo.mjwy;

class c_sOutParam {

    int m_iParam;

    c_sOutParam() {
        m_iParam = 0;
    }

    public final c_sOutParam m_sOutParam_new() {
        return this;
    }
}
