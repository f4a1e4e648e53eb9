/*
 * A guide that points an arrow at an army slot on the army group form (name id 2) while that form
 * shows page 0. Opening an army item enables searching, and discarding form 2 disables it again.
 * Every 500 ticks p_OnLoop asks p_FindSlot for a target. Subclasses override p_FindSlot to fill
 * m_findItem and m_findCard. The m_focus fields remember the last target, so the arrow is rebuilt
 * only when the target changes.
 */
package com.prinozo.mjwy;

class c_sGdArmySet extends c_sGuideBase {
    int m__lastTick = 0;
    boolean m__canSearch = false;
    c_sArmyItem m_focusItem = null;
    c_sMiniHeroInArmy m_focusCard = null;
    c_sArmyItem m_findItem = null;
    c_sMiniHeroInArmy m_findCard = null;

    public final c_sGdArmySet m_sGdArmySet_new() {
        super.m_sGuideBase_new();
        this.m_name = "ArmySet";
        return this;
    }

    /**
     * The base version finds nothing, so without an override the loop never shows an arrow.
     */
    public boolean p_FindSlot() {
        return false;
    }

    @Override
    public final int p_OnDiscard() {
        return 0;
    }

    @Override
    public final int p_OnFormDiscard(c_sLv2BaseForm p_form) {
        if (p_form.m_nameId == 2) {
            this.m__canSearch = false;
        }
        return 0;
    }

    @Override
    public final boolean p_OnInit2(c_sObject p_data) {
        p_Clear3(false);
        return true;
    }

    @Override
    public final int p_OnLoop(int p_tick) {
        // The first call only seeds the timer, so the first search happens 500 ticks later.
        if (this.m__lastTick == 0) {
            this.m__lastTick = p_tick;
        }
        // For example, with a last tick of 1000, a tick of 1499 is skipped and a tick of 1500 runs
        // and resets the timer.
        if (p_tick >= this.m__lastTick + 500) {
            this.m__lastTick = p_tick;
            if (this.m__canSearch) {
                c_sLv2BaseForm p_form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
                if (p_form != null && bb_std_lang.as(c_sArmyGroupForm.class, p_form).m_currentPage == 0) {
                    // With no slot found, the focus is forgotten as well, so a slot found later
                    // counts as a new target and gets an arrow.
                    if (!p_FindSlot()) {
                        if (this.m_arrowTip != null) {
                            p_Clear3(false);
                        }
                        this.m_focusItem = null;
                        this.m_focusCard = null;
                    } else if (this.m_findItem != this.m_focusItem || this.m_findCard != this.m_focusCard) {
                        if (this.m_arrowTip != null) {
                            p_Clear3(false);
                        }
                        this.m_focusCard = this.m_findCard;
                        this.m_focusItem = this.m_findItem;
                        this.m_focusItem.m_group.p_ToLast();
                        float f_scale = this.m_focusCard.m_startScale;
                        int f_width = this.m_focusCard.m_cardBgImg.m_width;
                        int f_height = this.m_focusCard.m_cardBgImg.m_height;
                        // The card's root group position is its centre, so f_l and f_t are its
                        // top-left corner; for example, x 100 and width 80 give f_l 60, and the
                        // arrow's x is 60+40=100.
                        int f_l = this.m_focusCard.m_rootGroup.m_x - (f_width / 2);
                        int f_t = this.m_focusCard.m_rootGroup.m_y - (f_height / 2);
                        int f_dir = 1;
                        // The first army item gets direction 3 anchored at the card's bottom edge;
                        // every other item gets direction 1 at the top edge.
                        if (this.m_focusItem.m_index == 0) {
                            f_dir = 3;
                            f_t += f_height;
                        }
                        p_CreateArrowTip(f_l + (f_width / 2), f_t, f_dir, false, "", this.m_focusItem.m_group);
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public final int p_OnOpenArmyItem(c_sArmyItem p_item) {
        this.m__canSearch = true;
        return 0;
    }
}
