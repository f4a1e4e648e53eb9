/*
 * Holds c_sAssistListItem values in a circular list around the sentinel m__head, appended from an
 * array or singly, cleared by relinking the head, and read through c_Enumerator123.
 */
package com.prinozo.mjwy;

class c_List128 {
    c_Node210 m__head = new c_HeadNode128().m_HeadNode_new();

    public final c_List128 m_List_new() {
        return this;
    }

    public final c_List128 m_List_new2(c_sAssistListItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sAssistListItem item = items[i];
            i++;
            p_AddLast128(item);
        }
        return this;
    }

    public final c_Node210 p_AddLast128(c_sAssistListItem data) {
        return new c_Node210().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        // Both head links point to the head itself, so walks end immediately; old nodes are
        // dropped without being unlinked.
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final c_Enumerator123 p_ObjectEnumerator() {
        return new c_Enumerator123().m_Enumerator_new(this);
    }
}
