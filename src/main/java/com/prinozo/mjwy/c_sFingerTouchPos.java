/*
 * Records one touch point with its position and timer; m_exist is 1 after p_Set9 and 0 after
 * construction or p_Remove3, which keeps the old coordinates.
 */
package com.prinozo.mjwy;

class c_sFingerTouchPos{
    int m_timer=0;
    int m_x=0;
    int m_y=0;
    int m_exist=0;
    public final c_sFingerTouchPos m_sFingerTouchPos_new(){
        this.m_timer=0;
        this.m_x=0;
        this.m_y=0;
        this.m_exist=0;
        return this;
    }
    public final int p_Remove3(){
        this.m_exist=0;
        return 0;
    }
    public final int p_Set9(int x,int y,int timer){
        this.m_x=x;
        this.m_y=y;
        this.m_timer=timer;
        this.m_exist=1;
        return 0;
    }
}
