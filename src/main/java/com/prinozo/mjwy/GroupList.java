package com.prinozo.mjwy;

/**
 * Circular list of groups around a sentinel head.
 */
class GroupList {
    GroupNode head = new GroupHeadNode().m_HeadNode_new();

    public final GroupList init() {
        return this;
    }

    public final GroupList initFrom(c_sGroup[] groups) {
        int i = 0;
        while (i < bb_std_lang.length(groups)) {
            c_sGroup group = groups[i];
            i++;
            addLast(group);
        }
        return this;
    }

    public final GroupNode addLast(c_sGroup data) {
        return new GroupNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    /**
     * Reference identity, not content equality.
     */
    public final boolean sameGroup(c_sGroup t1, c_sGroup t2) {
        return t1 == t2;
    }

    public final GroupEnumerator objectEnumerator() {
        return new GroupEnumerator().m_Enumerator_new(this);
    }

    public final void remove(c_sGroup value) {
        removeEach(value);
    }

    public final int removeEach(c_sGroup value) {
        GroupNode next;
        // Saving next before node.remove() lets the loop continue past an unlinked node; removing
        // a value absent from the list leaves it unchanged.
        for (GroupNode node = this.head.m__succ; node != this.head; node = next) {
            next = node.m__succ;
            if (sameGroup(node.m__data, value)) {
                node.remove();
            }
        }
        return 0;
    }
}
