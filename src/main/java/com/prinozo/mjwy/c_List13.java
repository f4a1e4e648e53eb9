/*
 * Holds c_sEmailReward values in a circular list around the sentinel m__head; values are appended,
 * counted, enumerated, and removed by reference identity, where p_Remove14 drops every node
 * holding the given object.
 */
package com.prinozo.mjwy;

class c_List13 {
    c_Node16 m__head = new c_HeadNode13().m_HeadNode_new();

    public final c_List13 m_List_new() {
        return this;
    }

    public final c_List13 m_List_new2(c_sEmailReward[] rewards) {
        int i = 0;
        while (i < bb_std_lang.length(rewards)) {
            c_sEmailReward reward = rewards[i];
            i++;
            p_AddLast13(reward);
        }
        return this;
    }

    public final c_Node16 p_AddLast13(c_sEmailReward data) {
        return new c_Node16().m_Node_new(this.m__head, this.m__head.m__pred, data);
    }

    public final int p_Count() {
        int n = 0;
        // Walks the whole ring on each call, O(n); an empty list gives 0.
        for (c_Node16 node = this.m__head.m__succ; node != this.m__head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Reference equality: two distinct rewards with the same contents never match, and null
     * matches only null data.
     */
    public final boolean p_Equals11(c_sEmailReward t1, c_sEmailReward t2) {
        return t1 == t2;
    }

    public final c_Enumerator12 p_ObjectEnumerator() {
        return new c_Enumerator12().m_Enumerator_new(this);
    }

    /**
     * The number of removals is not reported; the list is simply left with no node holding value.
     */
    public final void p_Remove14(c_sEmailReward value) {
        p_RemoveEach11(value);
    }

    public final int p_RemoveEach11(c_sEmailReward value) {
        c_Node16 next;
        // next is taken before node.p_Remove3() so unlinking cannot end the walk early; all identical
        // rewards are removed and 0 is always returned.
        for (c_Node16 node = this.m__head.m__succ; node != this.m__head; node = next) {
            next = node.m__succ;
            if (p_Equals11(node.m__data, value)) {
                node.p_Remove3();
            }
        }
        return 0;
    }
}
