package com.prinozo.mjwy;

/**
 * Circular list of award items around a sentinel head.
 */
class AwardItemList {
    AwardItemNode head = new AwardItemHeadNode().m_HeadNode_new();

    public final AwardItemList init() {
        return this;
    }

    public final AwardItemList initFrom(c_sAwardItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sAwardItem item = items[i];
            i++;
            addLast(item);
        }
        return this;
    }

    public final AwardItemNode addLast(c_sAwardItem data) {
        return new AwardItemNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Relinks only the head to itself, so the list reads as empty at once; returns 0.
     */
    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final AwardItemEnumerator objectEnumerator() {
        return new AwardItemEnumerator().m_Enumerator_new(this);
    }
}
