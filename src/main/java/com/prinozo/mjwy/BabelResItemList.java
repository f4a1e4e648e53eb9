package com.prinozo.mjwy;

/**
 * Circular list around a sentinel head; count() is 0 right after clear().
 */
class BabelResItemList {
    BabelResItemNode head = new BabelResItemHeadNode().m_HeadNode_new();

    public final BabelResItemList init() {
        return this;
    }

    /**
     * Appends in order without clearing.
     */
    public final BabelResItemList initFrom(c_sBabelResItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sBabelResItem item = items[i];
            i++;
            addLast(item);
        }
        return this;
    }

    public final BabelResItemNode addLast(c_sBabelResItem data) {
        return new BabelResItemNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * O(1): the head is relinked to itself, leaving the old nodes unvisited.
     */
    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final int count() {
        int n = 0;
        for (BabelResItemNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final BabelResItemEnumerator objectEnumerator() {
        return new BabelResItemEnumerator().m_Enumerator_new(this);
    }
}
