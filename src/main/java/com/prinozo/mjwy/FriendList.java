package com.prinozo.mjwy;

/**
 * Circular list of friends around a sentinel head; empty when head.m__succ is the head.
 */
class FriendList {
    FriendNode head = new FriendHeadNode().m_HeadNode_new();

    public final FriendList init() {
        return this;
    }

    /**
     * Adds after existing entries, in array order, and returns this for chaining.
     */
    public final FriendList initFrom(c_sFriend[] friends) {
        int i = 0;
        while (i < bb_std_lang.length(friends)) {
            c_sFriend friend = friends[i];
            i++;
            addLast(friend);
        }
        return this;
    }

    public final FriendNode addLast(c_sFriend data) {
        return new FriendNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int count() {
        int n = 0;
        for (FriendNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    public final FriendEnumerator objectEnumerator() {
        return new FriendEnumerator().m_Enumerator_new(this);
    }
}
