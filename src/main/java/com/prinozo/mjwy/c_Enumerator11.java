package com.prinozo.mjwy;

class c_Enumerator11 {
    c_List12 m__list=null;
    c_Node15 m__curr=null;
    final public c_Enumerator11 m_Enumerator_new(c_List12 t_list) {
        m__list=t_list;
        m__curr=t_list.m__head.m__succ;
        return this;
    }
    /**
     * Steps over nodes unlinked since they were reached (their successor no longer points back),
     * so removing elements while walking is safe.
     */
    final public boolean p_HasNext() {
        while(m__curr.m__succ.m__pred!=m__curr) {
            m__curr=m__curr.m__succ;
        }
        return m__curr!=m__list.m__head;
    }
    final public c_sBattleLogFrame p_NextObject() {
        c_sBattleLogFrame t_data=m__curr.m__data;
        m__curr=m__curr.m__succ;
        return t_data;
    }
}
