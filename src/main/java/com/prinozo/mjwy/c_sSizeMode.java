/*
 * Holds a width, height and mode, all zero after construction and zeroed again by m_sSizeMode_new.
 */
package com.prinozo.mjwy;

class c_sSizeMode {
    int m_width;
    int m_height;
    int m_mode;

    c_sSizeMode() {
        this.m_width = 0;
        this.m_height = 0;
        this.m_mode = 0;
    }

    public final c_sSizeMode m_sSizeMode_new() {
        this.m_width = 0;
        this.m_height = 0;
        this.m_mode = 0;
        return this;
    }
}
