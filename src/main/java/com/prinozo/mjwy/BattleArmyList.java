package com.prinozo.mjwy;

/**
 * Circular list kept around a sentinel head created with each instance.
 */
class BattleArmyList {
    BattleArmyNode head = new BattleArmyHeadNode().m_HeadNode_new();

    public final BattleArmyList init() {
        return this;
    }

    public final BattleArmyList initFrom(c_sBattleArmy[] armys) {
        int i = 0;
        while (i < bb_std_lang.length(armys)) {
            c_sBattleArmy army = armys[i];
            i++;
            addLast(army);
        }
        return this;
    }

    public final BattleArmyNode addLast(c_sBattleArmy data) {
        return new BattleArmyNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Only the head's links are reset; the old nodes are not visited, so this is O(1) and always
     * returns 0.
     */
    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final int count() {
        int n = 0;
        for (BattleArmyNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final BattleArmyEnumerator objectEnumerator() {
        return new BattleArmyEnumerator().m_Enumerator_new(this);
    }
}
