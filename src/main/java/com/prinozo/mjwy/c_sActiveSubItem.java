/*
 * Plain record for one activity sub item: a condition key with two parameters, title, award and
 * ID, award and loop counters, and a buf key with its parameter; p_Discard only returns 0.
 */
package com.prinozo.mjwy;

class c_sActiveSubItem {
    String m_conditionKey = "";
    String m_titleTxt = "";
    String m_award = "";
    String m_ID = "";
    int m_conditionParm2 = 0;
    int m_getAwardCount = 0;
    int m_conditionParm1 = 0;
    int m_loopCount = 0;
    String m_bufKey = "";
    int m_bufParm = 0;

    public final c_sActiveSubItem m_sActiveSubItem_new() {
        return this;
    }

    public final int p_Discard() {
        return 0;
    }
}
