/*
 * Holds c_sBattleReportText values in a sentinel-headed circular ring that can grow at either end,
 * be cleared, and be iterated through a c_Enumerator70.
 */
package com.prinozo.mjwy;

class c_List79 {
    c_Node147 m__head=(new c_HeadNode79()).m_HeadNode_new();
    final public c_List79 m_List_new() {
        return this;
    }
    final public c_Node147 p_AddLast79(c_sBattleReportText t_data) {
        return (new c_Node147()).m_Node_new(m__head,m__head.m__pred,t_data);
    }
    final public c_Node147 p_AddFirst5(c_sBattleReportText t_data) {
        // The current first node is passed as the one to follow and the head as the one to
        // precede, so the value becomes the new front.
        return (new c_Node147()).m_Node_new(m__head.m__succ,m__head,t_data);
    }
    final public int p_Clear2() {
        m__head.m__succ=m__head;
        m__head.m__pred=m__head;
        return 0;
    }
    final public c_Enumerator70 p_ObjectEnumerator() {
        return (new c_Enumerator70()).m_Enumerator_new(this);
    }
}
