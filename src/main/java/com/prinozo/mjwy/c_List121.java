/*
 * Keeps c_sBattleArmy values in a ring closed by the m__head sentinel, filled at the end by
 * p_AddLast121 or from an array by m_List_new2, emptied by p_Clear2 and read through
 * c_Enumerator114.
 */
package com.prinozo.mjwy;

class c_List121 {
    c_Node200 m__head = new c_HeadNode121().m_HeadNode_new();

    public final c_List121 m_List_new() {
        return this;
    }

    public final c_List121 m_List_new2(c_sBattleArmy[] armys) {
        int i = 0;
        while (i < bb_std_lang.length(armys)) {
            c_sBattleArmy army = armys[i];
            i++;
            p_AddLast121(army);
        }
        return this;
    }

    public final c_Node200 p_AddLast121(c_sBattleArmy data) {
        return new c_Node200().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Clear2() {
        // Pointing the head back at itself empties the ring with two assignments; the old nodes
        // are not unlinked one by one.
        this.m__head.m__succ = this.m__head;
        this.m__head.m__pred = this.m__head;
        return 0;
    }

    public final int p_Count() {
        int n = 0;
        for (c_Node200 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final c_Enumerator114 p_ObjectEnumerator() {
        return new c_Enumerator114().m_Enumerator_new(this);
    }
}
