/*
 * Holds c_sBabelResItem values in a circular list around the sentinel m__head, filled from an
 * array or by single appends, counted by a full walk, and read through c_Enumerator127.
 */
package com.prinozo.mjwy;

/**
 * Circular list around a sentinel head; p_Count() is 0 right after p_Clear2().
 */
class c_List130 {
    c_Node213 m__head = new c_HeadNode130().m_HeadNode_new();

    public final c_List130 m_List_new() {
        return this;
    }

    /**
     * Elements are appended in array order; an array holding the same object twice gives two
     * nodes.
     */
    public final c_List130 m_List_new2(c_sBabelResItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sBabelResItem item = items[i];
            i++;
            p_AddLast130(item);
        }
        return this;
    }

    public final c_Node213 p_AddLast130(c_sBabelResItem data) {
        return new c_Node213().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final int p_Count() {
        int n = 0;
        // Each call walks every node, O(n).
        for (c_Node213 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final c_Enumerator127 p_ObjectEnumerator() {
        return new c_Enumerator127().m_Enumerator_new(this);
    }
}
