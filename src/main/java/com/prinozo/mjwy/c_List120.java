/*
 * Holds c_sStuff values in a sentinel-closed ring: m_List_new2 appends an array's items in index
 * order through p_AddLast120, and p_ObjectEnumerator hands the list to a c_Enumerator122.
 */
package com.prinozo.mjwy;

class c_List120 {
    c_Node199 m__head = new c_HeadNode120().m_HeadNode_new();

    public final c_List120 m_List_new() {
        return this;
    }

    public final c_List120 m_List_new2(c_sStuff[] stuffs) {
        int i = 0;
        while (i < bb_std_lang.length(stuffs)) {
            c_sStuff stuff = stuffs[i];
            i++;
            p_AddLast120(stuff);
        }
        return this;
    }

    public final c_Node199 p_AddLast120(c_sStuff data) {
        return new c_Node199().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Count() {
        // Counting visits every node from head.m__succ back to the head, so the cost grows with
        // the length.
        int n = 0;
        for (c_Node199 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final c_Enumerator122 p_ObjectEnumerator() {
        return new c_Enumerator122().m_Enumerator_new(this);
    }
}
