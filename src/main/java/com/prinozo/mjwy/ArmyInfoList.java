package com.prinozo.mjwy;

/**
 * Circular list of army info around a sentinel head.
 */
class ArmyInfoList {
    ArmyInfoNode head = new ArmyInfoHeadNode().m_HeadNode_new();

    public final ArmyInfoList init() {
        return this;
    }

    public final ArmyInfoList initFrom(c_ArmyInfo[] infos) {
        int i = 0;
        while (i < bb_std_lang.length(infos)) {
            c_ArmyInfo info = infos[i];
            i++;
            addLast(info);
        }
        return this;
    }

    public final ArmyInfoNode addLast(c_ArmyInfo data) {
        return new ArmyInfoNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int count() {
        int n = 0;
        for (ArmyInfoNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Index 0 is head.m__succ; each step follows m__succ once, so cost grows with index. Indexes
     * below 0 or at or past count() hit bb_std_lang.error and return null.
     */
    public final c_ArmyInfo get(int index) {
        ArmyInfoNode node = this.head.m__succ;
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

    public final ArmyInfoEnumerator objectEnumerator() {
        return new ArmyInfoEnumerator().m_Enumerator_new(this);
    }
}
