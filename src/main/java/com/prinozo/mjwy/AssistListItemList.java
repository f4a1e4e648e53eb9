package com.prinozo.mjwy;

/**
 * Circular list of assist items around a sentinel head; initFrom appends without clearing.
 */
class AssistListItemList {
    AssistListItemNode head = new AssistListItemHeadNode().m_HeadNode_new();

    public final AssistListItemList init() {
        return this;
    }

    public final AssistListItemList initFrom(c_sAssistListItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sAssistListItem item = items[i];
            i++;
            addLast(item);
        }
        return this;
    }

    public final AssistListItemNode addLast(c_sAssistListItem data) {
        return new AssistListItemNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Empties by pointing the head at itself both ways; always returns 0.
     */
    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    public final AssistListItemEnumerator objectEnumerator() {
        return new AssistListItemEnumerator().m_Enumerator_new(this);
    }
}
