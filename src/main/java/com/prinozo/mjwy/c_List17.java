/*
 * Holds c_sArrow values in a circular list around the sentinel m__head, filled by appending,
 * emptied by resetting the head links, and read by position or enumerator.
 */
package com.prinozo.mjwy;

class c_List17 {
    c_Node21 m__head = new c_HeadNode17().m_HeadNode_new();

    public final c_List17 m_List_new() {
        return this;
    }

    public final c_List17 m_List_new2(c_sArrow[] arrows) {
        int i = 0;
        while (i < bb_std_lang.length(arrows)) {
            c_sArrow arrow = arrows[i];
            i++;
            p_AddLast17(arrow);
        }
        return this;
    }

    public final c_Node21 p_AddLast17(c_sArrow data) {
        return new c_Node21().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final c_sArrow p_Get2(int index) {
        c_Node21 node = this.m__head.m__succ;
        int i = 0;
        // Walks from the first node, counting positions; with three nodes, index 2 returns the
        // last, while 3 or -1 ends the loop at the head and reaches bb_std_lang.error.
        while (node != this.m__head) {
            if (index == i) {
                return node.m__data;
            }
            node = node.m__succ;
            i++;
        }
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }

    public final c_Enumerator16 p_ObjectEnumerator() {
        return new c_Enumerator16().m_Enumerator_new(this);
    }
}
