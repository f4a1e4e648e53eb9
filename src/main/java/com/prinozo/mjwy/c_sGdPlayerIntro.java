/*
 * Runs a short player-info tutorial: a talk, then a highlight on the map top bar's head image,
 * another talk once the info form (nameId 11) opens, and finally a highlight on that form's close
 * button. Closing the form in step 4 asks the guide manager to finish the guide. p_RunStep(0)
 * clears visuals without changing m_stepNum, while every other step records and logs its number.
 */
package com.prinozo.mjwy;

class c_sGdPlayerIntro extends c_sGuideBase {
    public final c_sGdPlayerIntro m_sGdPlayerIntro_new() {
        super.m_sGuideBase_new();
        this.m_name = "PlayerIntro";
        GameGlobals.g_WriteLog(".........gd PlayerIntro");
        return this;
    }

    @Override
    public final int p_OnDiscard() {
        return 0;
    }

    @Override
    public final int p_OnFormDiscard(c_sLv2BaseForm form) {
        // Only a close during step 4, with the close button highlighted, ends the guide; closes in
        // earlier steps are ignored.
        if (form.m_nameId == 11 && this.m_stepNum == 4) {
            p_RunStep(0, (c_sObject) null);
            GameGlobals.g_gamecity.m_GuideMgr.p_RequestFinishGuideTask(this);
            GameGlobals.g_WriteLog(" LV2FORM_CLASS_INFOPLAYER Discard");
        }
        return 0;
    }

    @Override
    public final int p_OnFormShow(c_sLv2BaseForm form) {
        // Any other form only logs an error; just step 2, with the head highlighted, advances to
        // step 3.
        if (form.m_nameId != 11) {
            bb_std_lang.error("it is not infoPlayer form");
        }
        if (this.m_stepNum == 2) {
            p_RunStep(3, (c_sObject) null);
        }
        return 0;
    }

    @Override
    public final boolean p_OnInit2(c_sObject object) {
        p_SetSkipByMaskEnable(false, 0);
        if (this.m_stepNum == 0) {
            p_RunStep(1, (c_sObject) null);
        }
        return true;
    }

    @Override
    public final int p_RunStep(int step, c_sObject object) {
        if (step == 0) {
            p_ClearViewFocus();
            p_ClearCtrlRange();
            p_ClearArrowTip();
            p_ClearNpcTip();
        } else {
            if (step == 1) {
                p_PlayTalk(1, 2, null, 0, 0);
            } else if (step == 2) {
                // If the info form is already open, the guide skips straight to pointing at its
                // close button.
                if (GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11, true) != null) {
                    p_RunStep(4, (c_sObject) null);
                    return 0;
                }
                // Head touch is enabled so the highlighted head can be tapped; the box is the
                // image centred on its position, and the arrow sits at its right edge, halfway
                // down.
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.m_headGroup.p_EnableTouch();
                c_sImage headImage = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.m_imgHead;
                int width = headImage.m_width;
                int height = headImage.m_height;
                int left = (-(headImage.m_width / 2)) + headImage.m_x;
                int top = (-(headImage.m_height / 2)) + headImage.m_y;
                p_CreateViewFocus(left, top, width, height, true);
                p_CreateCtrlRange(left, top, width, height);
                p_CreateArrowTip(left + width, (height / 2) + top, 2, false, "", null);
            } else if (step == 3) {
                p_RunStep(0, (c_sObject) null);
                // Clears the head highlight before talk 2, which is paired with step 4.
                p_PlayTalk(2, 4, null, 0, 0);
            } else if (step == 4) {
                c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11, true);
                // If the form is gone, step 4 draws nothing but is still recorded as the current
                // step.
                if (form != null) {
                    c_sButton closeButton = bb_std_lang.as(c_sInfoPlayerForm.class, form).m__btClose;
                    int x = closeButton.m_x;
                    int y = closeButton.m_y;
                    int width = closeButton.m_normalImage.m_width;
                    int height = closeButton.m_normalImage.m_height;
                    p_CreateViewFocus(x + (-(width / 2)), y + (-(height / 2)), width, height, true);
                    p_CreateCtrlRange(x + (-(width / 2)), y + (-(height / 2)), width, height);
                    p_CreateArrowTip(x + (-(width / 2)), y, 0, false, "", null);
                }
            }
            this.m_stepNum = step;
            GameGlobals.g_WriteLog("RunStep:" + String.valueOf(this.m_stepNum));
        }
        return 0;
    }
}
