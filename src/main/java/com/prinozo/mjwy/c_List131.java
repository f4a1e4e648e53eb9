/*
 * Holds c_sAwardItem values in a circular list around the sentinel m__head, appended from an array
 * or singly, cleared in one step, and read through c_Enumerator128.
 */
package com.prinozo.mjwy;

class c_List131 {
    c_Node214 m__head = new c_HeadNode131().m_HeadNode_new();

    public final c_List131 m_List_new() {
        return this;
    }

    public final c_List131 m_List_new2(c_sAwardItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sAwardItem item = items[i];
            i++;
            p_AddLast131(item);
        }
        return this;
    }

    public final c_Node214 p_AddLast131(c_sAwardItem data) {
        return new c_Node214().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        // Clearing costs O(1): only the head's links are reset, and the dropped nodes are never
        // visited.
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final c_Enumerator128 p_ObjectEnumerator() {
        return new c_Enumerator128().m_Enumerator_new(this);
    }
}
