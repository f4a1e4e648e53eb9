package com.prinozo.mjwy;

/**
 * Circular list of rectangles around a sentinel head.
 */
class RectangleList {
    RectangleNode head = new RectangleHeadNode().m_HeadNode_new();

    public final RectangleList init() {
        return this;
    }

    public final RectangleList initFrom(c_sRectangle[] rectangles) {
        int i = 0;
        while (i < bb_std_lang.length(rectangles)) {
            c_sRectangle rectangle = rectangles[i];
            i++;
            addLast(rectangle);
        }
        return this;
    }

    public final RectangleNode addLast(c_sRectangle data) {
        return new RectangleNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    /**
     * Matches by reference only.
     */
    public final boolean sameRectangle(c_sRectangle t1, c_sRectangle t2) {
        return t1 == t2;
    }

    public final RectangleEnumerator objectEnumerator() {
        return new RectangleEnumerator().m_Enumerator_new(this);
    }

    /**
     * Removes every identical entry, not only the first.
     */
    public final void remove(c_sRectangle value) {
        removeEach(value);
    }

    public final int removeEach(c_sRectangle value) {
        RectangleNode next;
        // next is saved before node.remove() so the walk does not depend on the removed node's
        // links; duplicates are all removed.
        for (RectangleNode node = this.head.m__succ; node != this.head; node = next) {
            next = node.m__succ;
            if (sameRectangle(node.m__data, value)) {
                node.remove();
            }
        }
        return 0;
    }
}
