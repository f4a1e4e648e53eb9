/*
 * Holds one activity's start, end and award times, its title, image, content and flags, plus a
 * list of c_sActiveSubItem entries that p_Discard tears down.
 */
package com.prinozo.mjwy;

class c_sActiveItem {
    c_List24 m_subItemList = new c_List24().m_List_new();
    String m_ID = "";
    String m_startTime = "";
    String m_endTime = "";
    boolean m_isStart = false;
    String m_titleList = "";
    int m_flag = 0;
    String m_awardEndTime = "";
    String m_awardStartTime = "";
    int m_canGetAward = 0;
    String m_titleImage = "";
    String m_content = "";

    public final c_sActiveItem m_sActiveItem_new() {
        return this;
    }

    public final int p_Discard() {
        c_Enumerator21 t_iter=m_subItemList.p_ObjectEnumerator();
        while(t_iter.p_HasNext()){
            c_sActiveSubItem t_si=t_iter.p_NextObject();
            t_si.p_Discard();
        }
        // Each sub item is discarded before the list is cleared and set to null, so the item
        // cannot be used again after p_Discard.
        m_subItemList.p_Clear2();
        m_subItemList=null;
        return 0;
    }
}
