/*
 * Stores c_sBattleStarAni values in a sentinel-closed ring of c_Node201 nodes, appended at the end
 * by p_AddLast122 or from an array in index order by m_List_new2. p_Count and p_Get2 both walk
 * from head.m__succ, so looping p_Get2 over 0 to p_Count()-1 repeats that walk for every index.
 */
package com.prinozo.mjwy;

class c_List122 {
    c_Node201 m__head = new c_HeadNode122().m_HeadNode_new();

    public final c_List122 m_List_new() {
        return this;
    }

    public final c_List122 m_List_new2(c_sBattleStarAni[] anis) {
        int i = 0;
        while (i < bb_std_lang.length(anis)) {
            c_sBattleStarAni ani = anis[i];
            i++;
            p_AddLast122(ani);
        }
        return this;
    }

    public final c_Node201 p_AddLast122(c_sBattleStarAni data) {
        // The current last node (head.m__pred) becomes the new node's predecessor and the head its
        // successor.
        return new c_Node201().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final int p_Count() {
        int n = 0;
        for (c_Node201 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Walks from the front, so p_Get2(2) steps past two nodes to reach the third. A negative index or
     * one at or past p_Count() ends in bb_std_lang.error and null.
     */
    public final c_sBattleStarAni p_Get2(int index) {
        c_Node201 node = this.m__head.m__succ;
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

    public final c_Enumerator115 p_ObjectEnumerator() {
        return new c_Enumerator115().m_Enumerator_new(this);
    }
}
