package com.prinozo.mjwy;

/**
 * Circular list of buttons around a sentinel head.
 */
class ButtonList {
    ButtonNode head = new ButtonHeadNode().m_HeadNode_new();

    public final ButtonList init() {
        return this;
    }

    public final ButtonList initFrom(c_sButton[] buttons) {
        int i = 0;
        while (i < bb_std_lang.length(buttons)) {
            c_sButton button = buttons[i];
            i++;
            addLast(button);
        }
        return this;
    }

    public final ButtonNode addLast(c_sButton data) {
        return new ButtonNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final int count() {
        int n = 0;
        for (ButtonNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Identity comparison used by removeEach; equal-looking buttons that are distinct objects are
     * kept.
     */
    public final boolean sameButton(c_sButton t1, c_sButton t2) {
        return t1 == t2;
    }

    /**
     * No emptiness check: with no buttons head.m__succ is the head, whose m__data is returned.
     */
    public final c_sButton first() {
        return this.head.m__succ.m__data;
    }

    /**
     * get(0) matches first() when the list has elements; out-of-range indexes go to
     * bb_std_lang.error, then null.
     */
    public final c_sButton get(int index) {
        ButtonNode node = this.head.m__succ;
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

    public final ButtonEnumerator objectEnumerator() {
        return new ButtonEnumerator().m_Enumerator_new(this);
    }

    public final void remove(c_sButton value) {
        removeEach(value);
    }

    public final int removeEach(c_sButton value) {
        ButtonNode next;
        for (ButtonNode node = this.head.m__succ; node != this.head; node = next) {
            next = node.m__succ;
            if (sameButton(node.m__data, value)) {
                node.remove();
            }
        }
        return 0;
    }
}
