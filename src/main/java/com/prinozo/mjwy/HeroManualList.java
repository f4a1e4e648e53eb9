package com.prinozo.mjwy;

/**
 * Sentinel-headed circular list of hero manuals with append and enumeration only.
 */
class HeroManualList {
    HeroManualNode head = new HeroManualHeadNode().m_HeadNode_new();

    public final HeroManualList init() {
        return this;
    }

    /**
     * Appends in array order; an empty array adds nothing.
     */
    public final HeroManualList initFrom(c_sHeroManual[] manuals) {
        int i = 0;
        while (i < bb_std_lang.length(manuals)) {
            c_sHeroManual manual = manuals[i];
            i++;
            addLast(manual);
        }
        return this;
    }

    public final HeroManualNode addLast(c_sHeroManual data) {
        return new HeroManualNode().m_Node_new(this.head, this.head.m__pred, data);
    }

    public final HeroManualEnumerator objectEnumerator() {
        return new HeroManualEnumerator().m_Enumerator_new(this);
    }
}
