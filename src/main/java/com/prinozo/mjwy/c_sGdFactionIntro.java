/*
 * A step-driven guide toward the task form and its go-to button. Step 1 highlights the task button
 * in the map bottom bar with a view focus, arrow and control range. Step 2 does the same for the
 * go-to button in the task form (name id 18). Step 0 removes all of these. Clicking the task
 * button or the guide task jump clears the guide. When the task form then shows during step 1, the
 * guide moves to step 2. Showing form 129 clears everything and ends at step 1000.
 */
package com.prinozo.mjwy;

class c_sGdFactionIntro extends c_sGuideBase {
    /**
     * m_l and m_t hold the go-to button's centre, and m_w and m_h hold its image size, set in step
     * 2.
     */
    int m_l = 0;
    int m_t = 0;
    int m_w = 0;
    int m_h = 0;

    public final c_sGdFactionIntro m_sGdFactionIntro_new() {
        super.m_sGuideBase_new();
        this.m_name = "FactionIntro";
        return this;
    }

    @Override
    public final int p_OnBottomBarClick(c_sObject p_object, int p_l, int p_t, int p_index) {
        if (p_object.m_name.compareTo("btTask") == 0) {
            p_RunStep(0, null);
        }
        return 0;
    }

    @Override
    public final int p_OnClickGuideTaskJump() {
        p_RunStep(0, null);
        return 0;
    }

    @Override
    public final int p_OnDiscard() {
        return 0;
    }

    @Override
    public final int p_OnFormShow(c_sLv2BaseForm p_form) {
        // For example, at step 1 the task form showing runs step 0 to clear the highlight, then
        // step 2, so m_stepNum becomes 2.
        if (this.m_stepNum == 1 && p_form.m_nameId == 18) {
            p_RunStep(0, null);
            p_RunStep(2, null);
        }
        if (p_form.m_nameId == 129) {
            p_Clear3(true);
            // Step 1000 matches no drawing branch, so it only records m_stepNum as 1000.
            p_RunStep(1000, null);
        }
        return 0;
    }

    @Override
    public final boolean p_OnInit2(c_sObject p_data) {
        // Skipping through the mask is turned off for this guide.
        p_SetSkipByMaskEnable(false, 0);
        // Starts at step 1 only when no step is recorded yet.
        if (this.m_stepNum == 0) {
            p_RunStep(1, null);
        }
        return true;
    }

    @Override
    public final int p_RunStep(int p_step, c_sObject p_data) {
        if (p_step == 0) {
            // step 0 only clears the guide; the current step number is kept
            p_ClearViewFocus();
            p_ClearCtrlRange();
            p_ClearArrowTip();
            p_ClearTalk();
        } else {
            if (p_step == 1) {
                c_sLv2BaseForm p_tf = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
                // If the task form is already open, step 1 goes straight to step 2. The nested
                // call sets m_stepNum to 2, and the early return skips setting it back to 1.
                if (p_tf != null) {
                    p_RunStep(2, null);
                    return 0;
                }
                c_sSysMainBtn nobj = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btTask");
                c_sButton p_btn = nobj.m_btn;
                // The bottom bar button's x and y are its centre; for example, x 100 and width 80
                // give a left edge of 60.
                int f_l = nobj.m_x - (p_btn.m_normalImage.m_width / 2);
                int f_t = nobj.m_y - (p_btn.m_normalImage.m_height / 2);
                int f_width = p_btn.m_normalImage.m_width;
                int f_height = p_btn.m_normalImage.m_height;
                p_CreateViewFocus(f_l, f_t, f_width, f_height, true);
                p_CreateArrowTip(f_l + (f_width / 2), f_t, 1, false, "", null);
                p_CreateCtrlRange(f_l, f_t, f_width, f_height);
                // The bottom bar accepts touches so the highlighted button can be pressed.
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetTouchEnable(true);
            } else if (p_step == 2) {
                c_sLv2BaseForm p_form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
                if (p_form == null) {
                    // A missing task form is reported before the form is cast and used.
                    bb_std_lang.error("not found task form");
                }
                c_sButton p_btnGoto = bb_std_lang.as(c_sLv2TaskForm.class, p_form).m_maintask_interface.m_btnGoto;
                this.m_l = p_btnGoto.m_x;
                this.m_t = p_btnGoto.m_y;
                this.m_w = p_btnGoto.m_normalImage.m_width;
                this.m_h = p_btnGoto.m_normalImage.m_height;
                // The centre is shifted by half the size to get the top-left corner of the focus
                // and control rectangles.
                p_CreateViewFocus(this.m_l - (this.m_w / 2), this.m_t - (this.m_h / 2), this.m_w, this.m_h, true);
                p_CreateCtrlRange(this.m_l - (this.m_w / 2), this.m_t - (this.m_h / 2), this.m_w, this.m_h);
                // The arrow uses direction 0 at the button's left edge and vertical centre.
                p_CreateArrowTip(this.m_l - (this.m_w / 2), this.m_t, 0, false, "", null);
            }
            // The step number is recorded after the step's visuals are set up, for every step
            // except 0.
            this.m_stepNum = p_step;
        }
        return 0;
    }
}
