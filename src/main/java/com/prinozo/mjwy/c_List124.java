/*
 * A c_sFriendItem list with only append and iteration: m_List_new2 adds an array's items in index
 * order via p_AddLast124, each placed just before the m__head sentinel, and p_ObjectEnumerator
 * walks them through a c_Enumerator117.
 */
package com.prinozo.mjwy;

class c_List124 {
    c_Node203 m__head = new c_HeadNode124().m_HeadNode_new();

    public final c_List124 m_List_new() {
        return this;
    }

    public final c_List124 m_List_new2(c_sFriendItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sFriendItem item = items[i];
            i++;
            p_AddLast124(item);
        }
        return this;
    }

    public final c_Node203 p_AddLast124(c_sFriendItem data) {
        return new c_Node203().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final c_Enumerator117 p_ObjectEnumerator() {
        return new c_Enumerator117().m_Enumerator_new(this);
    }
}
