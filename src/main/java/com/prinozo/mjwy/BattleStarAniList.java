package com.prinozo.mjwy;

/**
 * Circular list of star animations around a sentinel head; positions count from 0 at head.m__succ.
 */
class BattleStarAniList {
    BattleStarAniNode head = new BattleStarAniHeadNode().m_HeadNode_new();

    public final BattleStarAniList init() {
        return this;
    }

    public final BattleStarAniList initFrom(c_sBattleStarAni[] anis) {
        int i = 0;
        while (i < bb_std_lang.length(anis)) {
            c_sBattleStarAni ani = anis[i];
            i++;
            addLast(ani);
        }
        return this;
    }

    public final BattleStarAniNode addLast(c_sBattleStarAni data) {
        return new BattleStarAniNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final int count() {
        int n = 0;
        for (BattleStarAniNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Walks from the front, so get(2) steps past two nodes to reach the third. A negative index or
     * one at or past count() ends in bb_std_lang.error and null.
     */
    public final c_sBattleStarAni get(int index) {
        BattleStarAniNode node = this.head.m__succ;
        int i = 0;
        while (node != this.head) {
            if (index == i) {
                return node.m__data;
            }
            node = node.m__succ;
            i++;
        }
        bb_std_lang.error("index out size(List::Get)");
        return null;
    }

    public final BattleStarAniEnumerator objectEnumerator() {
        return new BattleStarAniEnumerator().m_Enumerator_new(this);
    }
}
