package com.prinozo.mjwy;

/**
 * Circular list of arrows around a sentinel head.
 */
class ArrowList {
    ArrowNode head = new ArrowHeadNode().m_HeadNode_new();

    public final ArrowList init() {
        return this;
    }

    public final ArrowList initFrom(c_sArrow[] arrows) {
        int i = 0;
        while (i < bb_std_lang.length(arrows)) {
            c_sArrow arrow = arrows[i];
            i++;
            addLast(arrow);
        }
        return this;
    }

    public final ArrowNode addLast(c_sArrow data) {
        return new ArrowNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Returns 0 always; old nodes are left as they were.
     */
    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    /**
     * Walks from head.m__succ counting from 0; on an empty list any index reaches
     * bb_std_lang.error and null is returned.
     */
    public final c_sArrow get(int index) {
        ArrowNode node = this.head.m__succ;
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

    public final ArrowEnumerator objectEnumerator() {
        return new ArrowEnumerator().m_Enumerator_new(this);
    }
}
