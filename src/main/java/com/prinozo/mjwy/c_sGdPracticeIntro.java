/*
 * Drives a scripted tutorial from the map's task button through the task form and the first army
 * item's practice button. It then covers the practice form while practice is started and stopped,
 * and ends when that form is closed. Game events reach the overridden callbacks: forms shown or
 * discarded, an army item opened, practice packets sent or received, and bottom-bar clicks. Each
 * callback usually clears the current highlight with step 0 and then calls p_RunStep with the next
 * step. p_RunStep draws focus, click range, arrow and talk from the shared m_l/m_t/m_w/m_h box and
 * records m_stepNum, which the callbacks check before advancing.
 */
package com.prinozo.mjwy;

//Class c_sGdPracticeIntro Extends c_sGuideBase
class c_sGdPracticeIntro extends c_sGuideBase
{
    /**
     * Set from the form with nameId 2 or from an opened army item, and needed by step 3 to find
     * the first item and by step 99 to close the form.
     */
    c_sArmyGroupForm m_armyGroupForm = null;
    c_sArmyItem m_armyItem = null;
    /**
     * The shared highlight box (left, top, width, height) is written by one step and read again
     * unchanged by steps 4, 8 and 9.
     */
    int m_l = 0;
    int m_t = 0;
    int m_w = 0;
    int m_h = 0;
    /**
     * Stored when the form with nameId 112 is shown, and it must be set before steps 5, 7 and 11
     * read its controls.
     */
    c_sPracticeForm m_practiceForm = null;

    /**
     * Runs the base initialisation first, then names the guide, and returns this so creation can
     * be chained.
     */
    public final c_sGdPracticeIntro m_sGdPracticeIntro_new()
    {
        super.m_sGuideBase_new();
        this.m_name = "PracticeIntro";
        return this;
    }

    @Override
    public final int p_GetPracticeMode()
    {
        return 1;
    }

    @Override
    public final boolean p_OnInit2(c_sObject p_from)
    {
        // Skip-by-mask is turned off before step 1 draws the first highlight.
        this.p_SetSkipByMaskEnable(false, 0);
        this.p_RunStep(1, null);
        return true;
    }

    @Override
    public final int p_OnBottomBarClick(c_sObject p_from, int p_x, int p_y, int p_mask)
    {
        // A click on btTask only clears the highlight, and step 2 starts once the task form
        // (nameId 18) is actually shown.
        if (p_from.m_name.compareTo("btTask") == 0) {
            this.p_RunStep(0, null);
        }
        return 0;
    }

    @Override
    public final int p_OnClickGuideTaskJump()
    {
        this.p_RunStep(0, null);
        return 0;
    }

    @Override
    public final int p_OnFormShow(c_sLv2BaseForm p_form)
    {
        // Only step 1 advances on form 18, so reopening the task form later does not rewind the
        // guide.
        if (this.m_stepNum == 1 && p_form.m_nameId == 18) {
            this.p_RunStep(0, null);
            this.p_RunStep(2, null);
        }
        if (p_form.m_nameId == 2) {
            this.m_armyGroupForm = bb_std_lang.as(c_sArmyGroupForm.class, p_form);
        } else {
            if (p_form.m_nameId == 112) {
                this.m_practiceForm = bb_std_lang.as(c_sPracticeForm.class, p_form);
                this.p_RunStep(0, null);
                this.p_RunStep(5, null);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnFormDiscard(c_sLv2BaseForm p_form)
    {
        if (p_form.m_nameId == 112) {
            // Closing the practice form ends the guide only while the close-button highlight of
            // step 11 is active.
            if (this.m_stepNum == 11) {
                this.p_RunStep(99, null);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnDiscard()
    {
        this.m_armyGroupForm = null;
        this.m_armyItem = null;
        return 0;
    }

    @Override
    public final int p_OnOpenArmyItem(c_sArmyItem p_armyItem)
    {
        // The form is cached from any opened item, but m_armyItem only from index 0, and only step
        // 2 moves on to step 3.
        this.m_armyGroupForm = p_armyItem.m_form;
        if (p_armyItem.m_index == 0) {
            this.m_armyItem = p_armyItem;
        }
        if (this.m_stepNum == 2) {
            this.p_RunStep(0, null);
            this.p_RunStep(3, null);
        }
        return 0;
    }

    @Override
    public final int p_OnSendPkt(c_sPktObj p_pkt)
    {
        // The highlight is removed while a practice request is pending, and the matching response
        // in p_OnRecvPkt picks the next step.
        if (p_pkt.m_Op.compareTo("Practice") == 0 || p_pkt.m_Op.compareTo("StopPractice") == 0) {
            this.p_RunStep(0, null);
        }
        return 0;
    }

    @Override
    public final int p_OnRecvPkt(c_sPktObj p_pkt)
    {
        if (p_pkt.m_Op.compareTo("Practice") == 0) {
            this.p_RunStep(0, null);
            // Step 8 reuses the box step 7 left around the begin button.
            this.p_RunStep(8, null);
        } else {
            if (p_pkt.m_Op.compareTo("StopPractice") == 0) {
                this.p_RunStep(0, null);
                this.p_RunStep(10, null);
            }
        }
        return 0;
    }

    @Override
    public final int p_RunStep(int stepNum, c_sObject item)
    {
        // Step 0 only clears overlays and, unlike every other step, leaves m_stepNum unchanged.
        if (stepNum == 0) {
            this.p_ClearViewFocus();
            this.p_ClearCtrlRange();
            this.p_ClearArrowTip();
            this.p_ClearTalk();
        } else {
            c_sLv2BaseForm taskForm;
            if (stepNum == 1) {
                // task form already open: skip straight to step 2 without recording step 1
                if (GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true) != null) {
                    this.p_RunStep(2, null);
                    return 0;
                }
                final c_sSysMainBtn taskBtn = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_FindSysMainBtn("btTask");
                final c_sButton _btTask = taskBtn.m_btn;
                // Button positions are centres, so half the image size is subtracted, e.g. x 400
                // with width 80 gives m_l 360.
                this.m_l = taskBtn.m_x - (_btTask.m_normalImage.m_width / 2);
                this.m_t = taskBtn.m_y - (_btTask.m_normalImage.m_height / 2);
                this.m_w = _btTask.m_normalImage.m_width;
                this.m_h = _btTask.m_normalImage.m_height;
                this.p_CreateViewFocus(this.m_l, this.m_t, this.m_w, this.m_h, true);
                // The arrow points at the top-centre of the button.
                this.p_CreateArrowTip(this.m_l + (this.m_w / 2), this.m_t, 1, false, "", null);
                this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SetTouchEnable(true);
            } else if (stepNum == 2) {
                taskForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18, true);
                if (taskForm == null) {
                    bb_std_lang.error("not found task form");
                }
                final c_sButton _btnGoto = bb_std_lang.as(c_sLv2TaskForm.class, taskForm).m_maintask_interface.m_btnGoto;
                this.m_l = _btnGoto.m_x;
                this.m_t = _btnGoto.m_y;
                this.m_w = _btnGoto.m_normalImage.m_width;
                this.m_h = _btnGoto.m_normalImage.m_height;
                // In step 2, m_l/m_t keep the button centre and the half-size offset is applied
                // only when drawing.
                this.p_CreateViewFocus(this.m_l - (this.m_w / 2), this.m_t - (this.m_h / 2), this.m_w, this.m_h, true);
                this.p_CreateCtrlRange(this.m_l - (this.m_w / 2), this.m_t - (this.m_h / 2), this.m_w, this.m_h);
                this.p_CreateArrowTip(this.m_l - (this.m_w / 2), this.m_t, 0, false, "", null);
            } else if (stepNum == 3) {
                this.p_RunStep(0, null);
                // Whatever was cached in p_OnOpenArmyItem is replaced with the list's first item.
                this.m_armyItem = this.m_armyGroupForm.m_armyItemList.p_First();
                if (this.m_armyItem == null) {
                    bb_std_lang.error("not found armyItem");
                }
                // Vertical dragging is turned off so the item cannot scroll away from the box
                // computed below.
                this.m_armyItem.m_form.m_listView.m_canDragY = false;
                final int itemX = this.m_armyItem.p_GetScreenX();
                final int itemY = this.m_armyItem.p_GetScreenY();
                this.m_armyItem.p_GetWidth3();
                this.m_armyItem.p_GetHeight3();
                final c_sButton btnPractice = this.m_armyItem.p_GetCtrlBtn(113);
                this.m_w = btnPractice.m_normalImage.m_width;
                this.m_h = btnPractice.m_normalImage.m_height;
                // Absolute left is item screen x plus control-group x plus button centre x minus
                // half width, e.g. 100 + 20 + 300 - 40 = 380.
                this.m_l = itemX + btnPractice.m_x - (this.m_w / 2) + this.m_armyItem.m_ctrlGroup.m_x;
                this.m_t = itemY + btnPractice.m_y - (this.m_h / 2) + this.m_armyItem.m_ctrlGroup.m_y;
                this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 34);
            } else if (stepNum == 34) {
                // Steps 34, 57 and 89 each play a talk whose second argument equals the step that
                // draws the next highlight (4, 7, 9).
                this.p_PlayTalk(1, 4, null, 0, 0);
            } else if (stepNum == 4) {
                this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
                this.p_CreateArrowTip(this.m_l, this.m_t + (this.m_h / 2), 0, false, "", null);
            } else if (stepNum == 5) {
                final c_sTextfield _lbPracticeTime = this.m_practiceForm.m_lbPracticeTime;
                // A fixed 114 by 40 box is centred on the practice-time label.
                this.m_w = 114;
                this.m_h = 40;
                this.m_l = _lbPracticeTime.m_x;
                this.m_t = _lbPracticeTime.m_y;
                this.p_CreateViewFocus2(this.m_l - (this.m_w / 2), this.m_t - (this.m_h / 2), this.m_w, this.m_h, 57);
            } else if (stepNum == 57) {
                this.p_PlayTalk(2, 7, null, 0, 0);
            } else if (stepNum == 7) {
                final c_sButton _btBegin = this.m_practiceForm.m_btBegin;
                this.m_w = _btBegin.m_normalImage.m_width;
                this.m_h = _btBegin.m_normalImage.m_height;
                this.m_l = _btBegin.m_x - (this.m_w / 2);
                this.m_t = _btBegin.m_y - (this.m_h / 2);
                this.p_CreateViewFocus(this.m_l, this.m_t, this.m_w, this.m_h, true);
                this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
                this.p_CreateArrowTip(this.m_l, this.m_t + (this.m_h / 2), 0, false, "", null);
            } else if (stepNum == 8) {
                this.p_CreateViewFocus2(this.m_l, this.m_t, this.m_w, this.m_h, 89);
            } else if (stepNum == 89) {
                this.p_PlayTalk(3, 9, null, 0, 0);
            } else if (stepNum == 9) {
                this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
                this.p_CreateArrowTip(this.m_l, this.m_t + (this.m_h / 2), 0, false, "", null);
            } else if (stepNum == 10) {
                // Step 10 follows the StopPractice response and only plays talk 4, whose second
                // argument is 11.
                this.p_PlayTalk(4, 11, null, 0, 0);
            } else if (stepNum == 11) {
                this.p_RunStep(0, null);
                final c_sButton _btClose = this.m_practiceForm.m__btClose;
                // The box is twice the close image size, e.g. a 30 by 30 image gives a 60 by 60
                // box centred on the button.
                this.m_w = _btClose.m_normalImage.m_width * 2;
                this.m_h = _btClose.m_normalImage.m_height * 2;
                this.m_l = _btClose.m_x - (this.m_w / 2);
                this.m_t = _btClose.m_y - (this.m_h / 2);
                this.p_CreateViewFocus(this.m_l, this.m_t, this.m_w, this.m_h, true);
                this.p_CreateCtrlRange(this.m_l, this.m_t, this.m_w, this.m_h);
                this.p_CreateArrowTip(this.m_l, this.m_t + (this.m_h / 2), 0, false, "", null);
            } else if (stepNum == 99) {
                // Finishing closes the army group form and calls p_Clear3(true), and m_stepNum is
                // still set to 99 afterwards.
                this.m_armyGroupForm.p_Close_PushOut();
                this.p_Clear3(true);
            }
            // The step is recorded after drawing, and the early return in step 1 means step 1 is
            // never recorded when the task form is already open.
            this.m_stepNum = stepNum;
        }
        return 0;
    }
}
