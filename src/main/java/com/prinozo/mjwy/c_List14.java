/*
 * Holds c_sButton values in a circular list around the sentinel m__head, supporting appends, O(1)
 * clearing, counting, first and indexed reads, enumeration and removal of every node holding a
 * given object. Indexed reads cost O(index) and counting costs O(n), since both walk from the
 * head.
 */
package com.prinozo.mjwy;

class c_List14 {
    c_Node18 m__head = new c_HeadNode14().m_HeadNode_new();

    public final c_List14 m_List_new() {
        return this;
    }

    public final c_List14 m_List_new2(c_sButton[] buttons) {
        int i = 0;
        while (i < bb_std_lang.length(buttons)) {
            c_sButton button = buttons[i];
            i++;
            p_AddLast14(button);
        }
        return this;
    }

    public final c_Node18 p_AddLast14(c_sButton data) {
        return new c_Node18().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final int p_Count() {
        int n = 0;
        for (c_Node18 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Identity comparison used by p_RemoveEach12; equal-looking buttons that are distinct objects are
     * kept.
     */
    public final boolean p_Equals12(c_sButton t1, c_sButton t2) {
        return t1 == t2;
    }

    /**
     * No emptiness check: on an empty list m__head.m__succ is the head itself, so the head node's
     * own m__data is returned.
     */
    public final c_sButton p_First() {
        return this.m__head.m__succ.m__data;
    }

    /**
     * p_Get2(0) matches p_First() when the list has elements; out-of-range indexes go to
     * bb_std_lang.error, then null.
     */
    public final c_sButton p_Get2(int index) {
        c_Node18 node = this.m__head.m__succ;
        int i = 0;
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

    public final c_Enumerator13 p_ObjectEnumerator() {
        return new c_Enumerator13().m_Enumerator_new(this);
    }

    /**
     * Delegates to p_RemoveEach12 and drops its result, which is always 0.
     */
    public final void p_Remove15(c_sButton value) {
        p_RemoveEach12(value);
    }

    public final int p_RemoveEach12(c_sButton value) {
        c_Node18 next;
        // next is read before p_Remove3() so the loop keeps going after unlinking; with a list [a,
        // b, a], removing a visits all three nodes and leaves [b].
        for (c_Node18 node = this.m__head.m__succ; node != this.m__head; node = next) {
            next = node.m__succ;
            if (p_Equals12(node.m__data, value)) {
                node.p_Remove3();
            }
        }
        return 0;
    }
}
