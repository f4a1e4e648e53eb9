package com.prinozo.mjwy;

/**
 * Circular list of email rewards around a sentinel head.
 */
class EmailRewardList {
    EmailRewardNode head = new EmailRewardHeadNode().m_HeadNode_new();

    public final EmailRewardList init() {
        return this;
    }

    public final EmailRewardList initFrom(c_sEmailReward[] rewards) {
        int i = 0;
        while (i < bb_std_lang.length(rewards)) {
            c_sEmailReward reward = rewards[i];
            i++;
            addLast(reward);
        }
        return this;
    }

    public final EmailRewardNode addLast(c_sEmailReward data) {
        return new EmailRewardNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final int count() {
        int n = 0;
        for (EmailRewardNode node = this.head.m__succ; node != this.head; node = node.m__succ) {
            n++;
        }
        return n;
    }

    /**
     * Reference identity: two rewards with equal contents still differ.
     */
    public final boolean sameReward(c_sEmailReward t1, c_sEmailReward t2) {
        return t1 == t2;
    }

    public final EmailRewardEnumerator objectEnumerator() {
        return new EmailRewardEnumerator().m_Enumerator_new(this);
    }

    public final void remove(c_sEmailReward value) {
        removeEach(value);
    }

    public final int removeEach(c_sEmailReward value) {
        EmailRewardNode next;
        // next is taken before node.remove() so unlinking cannot end the walk early; all identical
        // rewards are removed and 0 is always returned.
        for (EmailRewardNode node = this.head.m__succ; node != this.head; node = next) {
            next = node.m__succ;
            if (sameReward(node.m__data, value)) {
                node.remove();
            }
        }
        return 0;
    }
}
