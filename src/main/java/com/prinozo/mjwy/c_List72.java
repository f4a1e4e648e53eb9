/*
 * Holds c_sBattleUnitObj values in a circular list around the sentinel m__head; values are
 * appended from an array or singly, counted by a full walk, and read through c_Enumerator64.
 */
package com.prinozo.mjwy;

class c_List72 {
    c_Node132 m__head = new c_HeadNode72().m_HeadNode_new();

    public final c_List72 m_List_new() {
        return this;
    }

    public final c_List72 m_List_new2(c_sBattleUnitObj[] objs) {
        int i = 0;
        while (i < bb_std_lang.length(objs)) {
            c_sBattleUnitObj obj = objs[i];
            i++;
            p_AddLast72(obj);
        }
        return this;
    }

    public final c_Node132 p_AddLast72(c_sBattleUnitObj data) {
        return new c_Node132().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Count() {
        int n = 0;
        // O(n) per call; no count is cached, so an empty ring gives 0 at once.
        for (c_Node132 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final c_Enumerator64 p_ObjectEnumerator() {
        return new c_Enumerator64().m_Enumerator_new(this);
    }
}
