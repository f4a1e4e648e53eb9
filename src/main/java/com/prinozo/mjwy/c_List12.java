/*
 * Keeps c_sBattleLogFrame values in a ring of c_Node15 nodes closed by the m__head sentinel, where
 * an empty list is the head linked to itself. Frames are appended through p_AddLast12, singly or
 * from an array in index order by m_List_new2, and every walk starts at head.m__succ and stops on
 * meeting the head again.
 */
package com.prinozo.mjwy;

class c_List12 {
    c_Node15 m__head = new c_HeadNode12().m_HeadNode_new();

    public final c_List12 m_List_new() {
        return this;
    }

    public final c_List12 m_List_new2(c_sBattleLogFrame[] frames) {
        int i = 0;
        while (i < bb_std_lang.length(frames)) {
            c_sBattleLogFrame frame = frames[i];
            i++;
            p_AddLast12(frame);
        }
        return this;
    }

    public final c_Node15 p_AddLast12(c_sBattleLogFrame data) {
        // The head becomes the new node's successor and the current last node (head.m__pred) its
        // predecessor, so the frame lands at the end.
        return new c_Node15().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final int p_Count() {
        int n = 0;
        for (c_Node15 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final boolean p_Equals10(c_sBattleLogFrame t1, c_sBattleLogFrame t2) {
        // Matches by identity, so a different frame with equal contents is not removed.
        return t1 == t2;
    }

    public final c_sBattleLogFrame p_First() {
        return this.m__head.m__succ.m__data;
    }

    public final c_Enumerator11 p_ObjectEnumerator() {
        return new c_Enumerator11().m_Enumerator_new(this);
    }

    public final void p_Remove11(c_sBattleLogFrame value) {
        p_RemoveEach10(value);
    }

    public final int p_RemoveEach10(c_sBattleLogFrame value) {
        c_Node15 next;
        // next is saved before node.p_Remove3() so the walk keeps going; every identical frame is
        // removed, not only the first.
        for (c_Node15 node = this.m__head.m__succ; node != this.m__head; node = next) {
            next = node.m__succ;
            if (p_Equals10(node.m__data, value)) {
                node.p_Remove3();
            }
        }
        return 0;
    }
}
