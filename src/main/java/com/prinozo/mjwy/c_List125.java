/*
 * Stores c_ArmyInfo values in a ring of c_Node205 nodes closed by the m__head sentinel, where an
 * empty list is the head linked to itself. m_List_new2 appends an array in index order through
 * p_AddLast125, so p_Get2(0) returns the array's first element; p_Count and p_ObjectEnumerator
 * both start at head.m__succ.
 */
package com.prinozo.mjwy;

class c_List125 {
    c_Node205 m__head = new c_HeadNode125().m_HeadNode_new();

    public final c_List125 m_List_new() {
        return this;
    }

    public final c_List125 m_List_new2(c_ArmyInfo[] infos) {
        int i = 0;
        while (i < bb_std_lang.length(infos)) {
            c_ArmyInfo info = infos[i];
            i++;
            p_AddLast125(info);
        }
        return this;
    }

    public final c_Node205 p_AddLast125(c_ArmyInfo data) {
        return new c_Node205().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Count() {
        int n = 0;
        for (c_Node205 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Index 0 is head.m__succ; each step follows m__succ once, so cost grows with index. Indexes
     * below 0 or at or past p_Count() hit bb_std_lang.error and return null.
     */
    public final c_ArmyInfo p_Get2(int index) {
        c_Node205 node = this.m__head.m__succ;
        int i = 0;
        while (node != this.m__head) {
            if (index == i) {
                return node.m__data;
            }
            node = node.m__succ;
            i++;
        }
        // Reached only after the walk comes back to the head without meeting the index, as with
        // p_Get2(3) on a three-item list.
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }

    public final c_Enumerator119 p_ObjectEnumerator() {
        return new c_Enumerator119().m_Enumerator_new(this);
    }
}
