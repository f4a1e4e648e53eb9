/*
 * Holds an award count, a completion value and an ID; p_Discard releases nothing and returns 0.
 */
package com.prinozo.mjwy;

class c_sActiveAwardStat {
    int m_awardCount = 0;
    int m_complete = 0;
    String m_ID = "";

    public final c_sActiveAwardStat m_sActiveAwardStat_new() {
        return this;
    }

    public final int p_Discard() {
        return 0;
    }
}
