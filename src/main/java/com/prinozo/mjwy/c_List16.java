/*
 * Holds c_sGroup values in a circular list around the sentinel m__head; values are appended from
 * an array or singly, cleared by resetting the head links, enumerated, and removed by reference
 * identity.
 */
package com.prinozo.mjwy;

class c_List16 {
    c_Node20 m__head = new c_HeadNode16().m_HeadNode_new();

    public final c_List16 m_List_new() {
        return this;
    }

    public final c_List16 m_List_new2(c_sGroup[] groups) {
        int i = 0;
        while (i < bb_std_lang.length(groups)) {
            c_sGroup group = groups[i];
            i++;
            p_AddLast16(group);
        }
        return this;
    }

    public final c_Node20 p_AddLast16(c_sGroup data) {
        return new c_Node20().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        // O(1): nodes are dropped without being visited.
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    /**
     * Reference comparison: only the very same c_sGroup object matches, and null matches null
     * data.
     */
    public final boolean p_Equals14(c_sGroup t1, c_sGroup t2) {
        return t1 == t2;
    }

    public final c_Enumerator15 p_ObjectEnumerator() {
        return new c_Enumerator15().m_Enumerator_new(this);
    }

    /**
     * Delegates to p_RemoveEach14, so every node holding this object is removed, not just the
     * first; the int result is dropped.
     */
    public final void p_Remove17(c_sGroup value) {
        p_RemoveEach14(value);
    }

    public final int p_RemoveEach14(c_sGroup value) {
        c_Node20 next;
        // Saving next before node.p_Remove3() lets the loop continue past an unlinked node; removing
        // a value absent from the list leaves it unchanged.
        for (c_Node20 node = this.m__head.m__succ; node != this.m__head; node = next) {
            next = node.m__succ;
            if (p_Equals14(node.m__data, value)) {
                node.p_Remove3();
            }
        }
        return 0;
    }
}
