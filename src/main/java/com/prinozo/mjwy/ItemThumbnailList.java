package com.prinozo.mjwy;

/**
 * Circular list of thumbnails around a sentinel head; supports clear and indexed reads.
 */
class ItemThumbnailList {
    ItemThumbnailNode head = new ItemThumbnailHeadNode().m_HeadNode_new();

    public final ItemThumbnailList init() {
        return this;
    }

    public final ItemThumbnailList initFrom(c_sItemThumbnail[] thumbnails) {
        int i = 0;
        while (i < bb_std_lang.length(thumbnails)) {
            c_sItemThumbnail thumbnail = thumbnails[i];
            i++;
            addLast(thumbnail);
        }
        return this;
    }

    public final ItemThumbnailNode addLast(c_sItemThumbnail data) {
        return new ItemThumbnailNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    /**
     * Resets only the head's links in O(1); the removed nodes are not touched.
     */
    public final int clear() {
        this.head.m__succ = this.head;
        this.head.m__pred = this.head;
        return 0;
    }

    /**
     * O(index) walk; an index outside 0..count()-1 ends in bb_std_lang.error and null.
     */
    public final c_sItemThumbnail get(int index) {
        ItemThumbnailNode node = this.head.m__succ;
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

    public final ItemThumbnailEnumerator objectEnumerator() {
        return new ItemThumbnailEnumerator().m_Enumerator_new(this);
    }
}
