package com.prinozo.mjwy;

/**
 * Circular list of unit objects with a sentinel head; no size is stored.
 */
class BattleUnitObjList {
    BattleUnitObjNode head = new BattleUnitObjHeadNode().m_HeadNode_new();

    public final BattleUnitObjList init() {
        return this;
    }

    public final BattleUnitObjList initFrom(c_sBattleUnitObj[] objs) {
        int i = 0;
        while (i < bb_std_lang.length(objs)) {
            c_sBattleUnitObj obj = objs[i];
            i++;
            addLast(obj);
        }
        return this;
    }

    public final BattleUnitObjNode addLast(c_sBattleUnitObj data) {
        return new BattleUnitObjNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Size is recomputed by a full walk on every call, returning 0 when empty.
     */
    public final int count() {
        int n = 0;
        for (BattleUnitObjNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final BattleUnitObjEnumerator objectEnumerator() {
        return new BattleUnitObjEnumerator().m_Enumerator_new(this);
    }
}
