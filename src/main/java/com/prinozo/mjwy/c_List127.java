/*
 * Holds c_sItemThumbnail values in a circular list around the sentinel m__head, filled by
 * appending, read by index or enumerator, and emptied by relinking the head to itself.
 */
package com.prinozo.mjwy;

class c_List127 {
    c_Node209 m__head = new c_HeadNode127().m_HeadNode_new();

    public final c_List127 m_List_new() {
        return this;
    }

    /**
     * Appends array elements in order, so p_Get2(0) then returns thumbnails[0]; an empty array
     * leaves the list unchanged.
     */
    public final c_List127 m_List_new2(c_sItemThumbnail[] thumbnails) {
        int i = 0;
        while (i < bb_std_lang.length(thumbnails)) {
            c_sItemThumbnail thumbnail = thumbnails[i];
            i++;
            p_AddLast127(thumbnail);
        }
        return this;
    }

    public final c_Node209 p_AddLast127(c_sItemThumbnail data) {
        return new c_Node209().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        // Relinking the head to itself is the empty state: old nodes are no longer reached, and
        // any later p_Get2 falls to the error branch.
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    /**
     * O(index) walk; an index outside 0..p_Count()-1 ends in bb_std_lang.error and null.
     */
    public final c_sItemThumbnail p_Get2(int index) {
        c_Node209 node = this.m__head.m__succ;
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

    public final c_Enumerator125 p_ObjectEnumerator() {
        return new c_Enumerator125().m_Enumerator_new(this);
    }
}
