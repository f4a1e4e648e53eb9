package com.prinozo.mjwy;

/**
 * Sentinel-headed circular list; initFrom appends array elements in order after any already
 * present.
 */
class StuffList {
    StuffNode head = new StuffHeadNode().m_HeadNode_new();

    public final StuffList init() {
        return this;
    }

    public final StuffList initFrom(c_sStuff[] stuffs) {
        int i = 0;
        while (i < bb_std_lang.length(stuffs)) {
            c_sStuff stuff = stuffs[i];
            i++;
            addLast(stuff);
        }
        return this;
    }

    public final StuffNode addLast(c_sStuff data) {
        return new StuffNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Walks the whole ring on every call, so it costs O(n); an empty list gives 0.
     */
    public final int count() {
        int n = 0;
        for (StuffNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final StuffEnumerator objectEnumerator() {
        return new StuffEnumerator().m_Enumerator_new(this);
    }
}
