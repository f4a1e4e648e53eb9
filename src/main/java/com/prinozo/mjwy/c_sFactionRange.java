/*
 * Holds two corner coordinates, x0,y0 and x1,y1, tied to one faction id.
 */
package com.prinozo.mjwy;

class c_sFactionRange{
    int m_x0=0;
    int m_y0=0;
    int m_x1=0;
    int m_y1=0;
    int m_FactionId=0;
    public final c_sFactionRange m_sFactionRange_new(){
        return this;
    }
}
