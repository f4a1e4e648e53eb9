/*
 * Holds c_sFriend values in a circular list where m__head is a sentinel marking both ends; an
 * array or single values are appended, and the ring is walked to count or enumerate them.
 */
package com.prinozo.mjwy;

class c_List126 {
    c_Node206 m__head = new c_HeadNode126().m_HeadNode_new();

    public final c_List126 m_List_new() {
        return this;
    }

    public final c_List126 m_List_new2(c_sFriend[] friends) {
        int i = 0;
        while (i < bb_std_lang.length(friends)) {
            c_sFriend friend = friends[i];
            i++;
            p_AddLast126(friend);
        }
        return this;
    }

    public final c_Node206 p_AddLast126(c_sFriend data) {
        return new c_Node206().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Count() {
        int n = 0;
        // O(n) per call: the walk stops on returning to m__head, so an empty list yields 0.
        for (c_Node206 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final c_Enumerator120 p_ObjectEnumerator() {
        return new c_Enumerator120().m_Enumerator_new(this);
    }
}
