/*
 * Keeps the widgets for one day of a sign-in form and switches which of them are visible. p_Init80
 * takes the form, two buttons, the alreadyImg and finish images and the day number. It hides the
 * main button, lays everything out from the form's m_bg2 position and builds that day's reward
 * thumbnails. p_ShowBtn, p_HiddenBtnAndImg and p_ShowFinishImg then choose a display state; they
 * depend on fields that p_Init80 sets.
 */
package com.prinozo.mjwy;

class c_sSignInItem {
    c_sImage m_gemImg1;
    c_sImage m_gemImg2;
    c_sImage m_gemBg1;
    c_sImage m_gemBg2;
    c_sImage m_heroImg1;
    c_sImage m_heroImg2;
    c_sButton m_btn;
    c_sButton m_btn2;
    c_sImage m_alreadyImg;
    c_sTextfield m_awardlb;
    c_sTextfield m_continuousDays;
    c_sImage m_rewardImg1;
    c_sImage m_rewardImg2;
    c_sTextfield m_rewardTextfield1;
    c_sTextfield m_rewardTextfield2;
    c_sLv2SigninForm m_form;
    c_sImage m_finishImg;
    int m_days;
    /**
     * Holds the reward thumbnails that p_SetReward builds for this day.
     */
    c_List63 m_itemList;

    c_sSignInItem() {
        this.m_gemImg1 = null;
        this.m_gemImg2 = null;
        this.m_gemBg1 = null;
        this.m_gemBg2 = null;
        this.m_heroImg1 = null;
        this.m_heroImg2 = null;
        this.m_btn = null;
        this.m_btn2 = null;
        this.m_alreadyImg = null;
        this.m_awardlb = null;
        this.m_continuousDays = null;
        this.m_rewardImg1 = null;
        this.m_rewardImg2 = null;
        this.m_rewardTextfield1 = null;
        this.m_rewardTextfield2 = null;
        this.m_form = null;
        this.m_finishImg = null;
        this.m_days = 0;
        this.m_itemList = new c_List63().m_List_new();
    }

    public final c_sSignInItem m_sSignInItem_new() {
        return this;
    }

    /**
     * Discards each non-null widget field, from the gem images through the reward text fields.
     * Fields that were never assigned stay null and are skipped.
     */
    public final int p_Discard() {
        if (this.m_gemImg1 != null) {
            this.m_gemImg1.p_Discard();
        }
        if (this.m_gemImg2 != null) {
            this.m_gemImg2.p_Discard();
        }
        if (this.m_gemBg1 != null) {
            this.m_gemBg1.p_Discard();
        }
        if (this.m_gemBg2 != null) {
            this.m_gemBg2.p_Discard();
        }
        if (this.m_heroImg1 != null) {
            this.m_heroImg1.p_Discard();
        }
        if (this.m_heroImg2 != null) {
            this.m_heroImg2.p_Discard();
        }
        if (this.m_btn != null) {
            this.m_btn.p_Discard();
        }
        if (this.m_btn2 != null) {
            this.m_btn2.p_Discard();
        }
        if (this.m_alreadyImg != null) {
            this.m_alreadyImg.p_Discard();
        }
        if (this.m_awardlb != null) {
            this.m_awardlb.p_Discard();
        }
        if (this.m_continuousDays != null) {
            this.m_continuousDays.p_Discard();
        }
        if (this.m_rewardImg1 != null) {
            this.m_rewardImg1.p_Discard();
        }
        if (this.m_rewardImg2 != null) {
            this.m_rewardImg2.p_Discard();
        }
        if (this.m_rewardTextfield1 != null) {
            this.m_rewardTextfield1.p_Discard();
        }
        if (this.m_rewardTextfield2 != null) {
            this.m_rewardTextfield2.p_Discard();
        }
        return 0;
    }

    /**
     * Shows alreadyImg and hides the main button and the finish image, leaving m_btn2 as it is.
     */
    public final int p_HiddenBtnAndImg() {
        this.m_alreadyImg.p_Show();
        this.m_btn.p_Hidden();
        this.m_finishImg.p_Hidden();
        return 0;
    }

    /**
     * Layout must come before p_SetReward, because the thumbnails are placed relative to m_btn's
     * position.
     */
    public final int p_Init80(c_sLv2SigninForm form, c_sButton button, c_sButton button2, c_sImage alreadyImg, c_sImage finishImg, int days) {
        this.m_form = form;
        this.m_btn = button;
        this.m_btn2 = button2;
        this.m_alreadyImg = alreadyImg;
        this.m_finishImg = finishImg;
        this.m_days = days;
        this.m_btn.p_Hidden();
        this.p_SetItemPos();
        this.p_SetReward();
        return 0;
    }

    /**
     * Days 1 to 6 form three rows 100 apart: odd days go in the left column at m_bg2.m_x - 50 and
     * even days in the right column at m_bg2.m_x + 310. Day 4, for example, gets m_bg2.m_x + 310
     * and m_bg2.m_y - 100 + 1 * 100 = m_bg2.m_y.
     */
    public final int p_SetItemPos() {
        int y;
        int x;
        if (this.m_days < 7) {
            // first six days alternate between two columns
            x = (this.m_days - 1) % 2 == 0 ? this.m_form.m_bg2.m_x - 50 : this.m_form.m_bg2.m_x + 310;
            y = this.m_form.m_bg2.m_y - 100 + (this.m_days - 1) / 2 * 100;
        } else {
            // Day 7 and later are centred at m_bg2.m_x + 135 and lifted by 10, so day 7 lands at
            // m_bg2.m_y - 100 + 3 * 100 - 10 = m_bg2.m_y + 190.
            x = this.m_form.m_bg2.m_x + 135;
            y = this.m_form.m_bg2.m_y - 100 + (this.m_days - 1) / 2 * 100 - 10;
        }
        // The extra 10 on x applies to all four widgets, which share one position.
        this.m_btn.p_SetXY(x += 10, y);
        this.m_btn2.p_SetXY(x, y);
        this.m_alreadyImg.p_SetXY(x, y);
        this.m_finishImg.p_SetXY(x, y);
        return 0;
    }

    /**
     * Looks up the day's award string and lets the game config build its thumbnails into
     * m_itemList on the form view, then spaces them out again.
     */
    public final int p_SetReward() {
        String award = GameGlobals.g_gameconfig.m_NewServerNAwardMap.p_Get2(this.m_days).m_Award;
        GameGlobals.g_gameconfig.p_Effect2sThumbnail(award, 1, this.m_itemList, this.m_form.m_formView, this.m_btn.m_x - 130 - 40, this.m_btn.m_y - 5, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes, true, true, true, 100);
        int n = 0;
        c_Enumerator56 enumerator = this.m_itemList.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            // Thumbnails are set 100 apart starting at m_btn.m_x - 180, so the first sits at
            // m_btn.m_x - 180 and the second at m_btn.m_x - 80.
            enumerator.p_NextObject().m_rootGroup.p_SetX(n * 100 + (this.m_btn.m_x - 130 - 40) - 10);
            ++n;
        }
        return 0;
    }

    /**
     * Leaves only m_btn visible, hiding m_btn2, alreadyImg and the finish image.
     */
    public final int p_ShowBtn() {
        this.m_btn2.p_Hidden();
        this.m_alreadyImg.p_Hidden();
        this.m_btn.p_Show();
        this.m_finishImg.p_Hidden();
        return 0;
    }

    /**
     * Shows only the finish image among alreadyImg, m_btn and itself; m_btn2 is left untouched.
     */
    public final int p_ShowFinishImg() {
        this.m_alreadyImg.p_Hidden();
        this.m_btn.p_Hidden();
        this.m_finishImg.p_Show();
        return 0;
    }
}
