/*
 * Holds c_sRectangle values in a circular list around the sentinel m__head; values are appended,
 * cleared by resetting the head links, enumerated, and removed by reference identity.
 */
package com.prinozo.mjwy;

class c_List15 {
    c_Node19 m__head = new c_HeadNode15().m_HeadNode_new();

    public final c_List15 m_List_new() {
        return this;
    }

    /**
     * Each element is appended in array order.
     */
    public final c_List15 m_List_new2(c_sRectangle[] rectangles) {
        int i = 0;
        while (i < bb_std_lang.length(rectangles)) {
            c_sRectangle rectangle = rectangles[i];
            i++;
            p_AddLast15(rectangle);
        }
        return this;
    }

    public final c_Node19 p_AddLast15(c_sRectangle data) {
        return new c_Node19().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        // O(1) clear; any walk afterwards ends at once.
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    /**
     * Identity only, so a separately built rectangle with equal fields is not matched by
     * p_Remove16.
     */
    public final boolean p_Equals13(c_sRectangle t1, c_sRectangle t2) {
        return t1 == t2;
    }

    public final c_Enumerator14 p_ObjectEnumerator() {
        return new c_Enumerator14().m_Enumerator_new(this);
    }

    /**
     * Removes every node holding value; a value not in the list leaves it unchanged.
     */
    public final void p_Remove16(c_sRectangle value) {
        p_RemoveEach13(value);
    }

    public final int p_RemoveEach13(c_sRectangle value) {
        c_Node19 next;
        // next is saved before node.p_Remove3() so the walk does not depend on the removed node's
        // links; duplicates are all removed.
        for (c_Node19 node = this.m__head.m__succ; node != this.m__head; node = next) {
            next = node.m__succ;
            if (p_Equals13(node.m__data, value)) {
                node.p_Remove3();
            }
        }
        return 0;
    }
}
