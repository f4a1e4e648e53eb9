package com.prinozo.mjwy;

/**
 * Circular doubly linked list of frames around a sentinel head; empty when head.m__succ is the
 * head.
 */
class BattleLogFrameList {
    BattleLogFrameNode head = new BattleLogFrameHeadNode().m_HeadNode_new();

    public final BattleLogFrameList init() {
        return this;
    }

    public final BattleLogFrameList initFrom(c_sBattleLogFrame[] frames) {
        int i = 0;
        while (i < bb_std_lang.length(frames)) {
            c_sBattleLogFrame frame = frames[i];
            i++;
            addLast(frame);
        }
        return this;
    }

    public final BattleLogFrameNode addLast(c_sBattleLogFrame data) {
        return new BattleLogFrameNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final int count() {
        int n = 0;
        for (BattleLogFrameNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final boolean sameFrame(c_sBattleLogFrame t1, c_sBattleLogFrame t2) {
        return t1 == t2;
    }

    /**
     * With no elements head.m__succ is the head, so the head's own m__data is returned.
     */
    public final c_sBattleLogFrame first() {
        return this.head.m__succ.m__data;
    }

    public final BattleLogFrameEnumerator objectEnumerator() {
        return new BattleLogFrameEnumerator().m_Enumerator_new(this);
    }

    public final void remove(c_sBattleLogFrame value) {
        removeEach(value);
    }

    public final int removeEach(c_sBattleLogFrame value) {
        BattleLogFrameNode next;
        // next is saved before node.remove() so the walk keeps going; every identical frame is
        // removed, not only the first.
        for (BattleLogFrameNode node = this.head.m__succ; node != this.head; node = next) {
            next = node.m__succ;
            if (sameFrame(node.m__data, value)) {
                node.remove();
            }
        }
        return 0;
    }
}
