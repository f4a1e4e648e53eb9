/*
 * Holds three integers: a rank, a start value and a request tick.
 */
package com.prinozo.mjwy;

class c_ReqRankHis{
    int m_rank=0;
    int m_start=0;
    int m_reqTick=0;
    public final c_ReqRankHis m_ReqRankHis_new(){
        return this;
    }
}
