package com.prinozo.mjwy;

/**
 * Sentinel-headed circular list with only append and enumeration.
 */
class FriendItemList {
    FriendItemNode head = new FriendItemHeadNode().m_HeadNode_new();

    public final FriendItemList init() {
        return this;
    }

    /**
     * Appends in array order; calling it twice duplicates the elements rather than replacing them.
     */
    public final FriendItemList initFrom(c_sFriendItem[] items) {
        int i = 0;
        while (i < bb_std_lang.length(items)) {
            c_sFriendItem item = items[i];
            i++;
            addLast(item);
        }
        return this;
    }

    public final FriendItemNode addLast(c_sFriendItem data) {
        return new FriendItemNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final FriendItemEnumerator objectEnumerator() {
        return new FriendItemEnumerator().m_Enumerator_new(this);
    }
}
