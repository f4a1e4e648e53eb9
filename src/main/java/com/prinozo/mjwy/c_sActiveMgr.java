/*
 * Builds and lays out the activity buttons on the city UI. p_OnInitUi2 must run first: it stores
 * the views, creates the button group, links the click handler back to this manager and adds the
 * first-recharge button. p_OnUpdateByTime then adds or removes the magic button depending on
 * whether task "21" is open. Every button made through the wrappers here is tracked in
 * m_mainBtList, and p_UpdateMainBtns places the visible ones in columns.
 */
package com.prinozo.mjwy;

class c_sActiveMgr {
    c_List7 m_mainBtList = new c_List7().m_List_new();
    c_sGroup m_btGroup = null;
    c_sButton m_btMagic = null;
    c_sLayer m_uiView = null;
    c_sLayer m_overlayView = null;
    c_sActiveMainBtnEvent m_btEvent = new c_sActiveMainBtnEvent().m_sActiveMainBtnEvent_new();
    /**
     * Y positions within one column; a column fills after four buttons, one per entry.
     */
    int[] m_mainBtnYs = new int[]{190, 270, 350, 430};

    public final c_sActiveMgr m_sActiveMgr_new() {
        return this;
    }

    /**
     * Linear search for an exact name match, returning the first hit or null when no button
     * matches.
     */
    public final c_sObject p_Btn(String t_name) {
        c_Enumerator7 t_iter = m_mainBtList.p_ObjectEnumerator();
        while (t_iter.p_HasNext()) {
            c_sObject t_btn = t_iter.p_NextObject();
            if (t_btn.m_name.compareTo(t_name) == 0) {
                return t_btn;
            }
        }
        return null;
    }

    /**
     * Leaves m_mainBtList null, so the wrappers, the layout and the time update cannot run again
     * after this.
     */
    public final int p_Discard() {
        c_Enumerator7 t_objIter = m_mainBtList.p_ObjectEnumerator();
        while (t_objIter.p_HasNext()) {
            c_sObject t_obj = t_objIter.p_NextObject();
            t_obj.p_Discard();
        }
        m_mainBtList.p_Clear2();
        m_mainBtList = null;
        if (m_btGroup != null) {
            m_btGroup.p_Discard();
        }
        if (m_btMagic != null) {
            m_btMagic.p_Discard();
        }
        return 0;
    }

    public final c_sButton p_NewButton2(c_sLayer t_parent, String t_key, int t_px, int t_py, c_sSpriteResource t_res, int t_id, int t_status, int t_resCount, c_Font t_font, String t_caption, int t_alignMode, c_Sound t_snd) {
        c_sButton t_btn = GameGlobals.g_game.p_NewButton2(t_parent, t_key, t_px, t_py, t_res, t_id, t_status, t_resCount, t_font, t_caption, t_alignMode, t_snd);
        // Both wrappers register the new button and lay out all buttons again at once, so
        // positions stay current.
        m_mainBtList.p_AddLast7(t_btn);
        p_UpdateMainBtns();
        return t_btn;
    }

    public final c_sFlashButton p_NewFlashButton(c_sLayer t_parent, String t_key, int t_psx, int t_psy, c_sSpriteResource t_res, int t_spriteID, int t_frameCount, int t_subID, int t_subFrameCount, c_Font t_font, String t_caption, int t_fontSize, float t_alpha, int t_alphaPlusTime, int t_alphaMinusTime, c_Sound t_snd) {
        c_sFlashButton t_btn = GameGlobals.g_game.p_NewFlashButton(t_parent, t_key, t_psx, t_psy, t_res, t_spriteID, t_frameCount, t_subID, t_subFrameCount, t_font, t_caption, t_fontSize, t_alpha, t_alphaPlusTime, t_alphaMinusTime, t_snd);
        m_mainBtList.p_AddLast7(t_btn);
        p_UpdateMainBtns();
        return t_btn;
    }

    public final int p_OnInitCmd() {
        int t_curToday = GameGlobals.g_gamenet.p_GetMonth() * 31 + GameGlobals.g_gamenet.p_GetDay();
        return 0;
    }

    public final int p_OnInitUi2(c_sLayer t_uiView, c_sLayer t_overlayView) {
        m_uiView = t_uiView;
        m_overlayView = t_overlayView;
        m_btGroup = bb_display.g_Display.p_NewGroup(m_uiView);
        // Set before any button exists, since the handler reads m_overlayView through this link.
        m_btEvent.m_activeMgr = this;
        //活动主按钮
        c_sFlashButton t_bt;
        t_bt = p_NewFlashButton(m_btGroup, "btFirstRecharge", 0, 0, bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_addonSysRes, 453, 0, 2, 1, null, "", 0, 1.0f, 0, 500, null);
        t_bt.p_SetID(4);
        t_bt.p_AddCallback(m_btEvent);
        // A FirstRechargeAward property of 1 hides the first-recharge button.
        if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FirstRechargeAward") == 1) {
            t_bt.p_Hidden();
        }
        // Runs the time update once so the magic button state and the layout are settled at
        // startup.
        p_OnUpdateByTime(-1);

        return 0;
    }

    public final int p_OnUpdateByTime(int t_time) {
        // The day key is month times 31 plus day; for example, month 3 day 5 gives 3*31+5 = 98.
        int t_curToday = GameGlobals.g_gamenet.p_GetMonth() * 31 + GameGlobals.g_gamenet.p_GetDay();
        String t_today = "" + GameGlobals.g_gamenet.p_GetYear() + "-" + GameGlobals.g_gamenet.p_GetMonth() + "-" + GameGlobals.g_gamenet.p_GetDay();
        if (GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("21", t_time)) {
            // Created only once, and later calls reuse it while the task stays open.
            if (m_btMagic == null) {
                m_btMagic = p_NewButton2(m_btGroup, "btMagic", 0, 0, bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes, 293, 0, 1, null, "", 0, null);
                m_btMagic.p_AddCallback(m_btEvent);
                m_btMagic.p_SetID(9);
            }
        } else {
            // Removed from the tracked list and from the group, and the field is cleared so that
            // reopening the task builds a new button.
            if (m_btMagic != null) {
                m_mainBtList.p_Remove6(m_btMagic);
                m_btGroup.p_Remove6(m_btMagic);
                m_btMagic = null;
            }
        }
        p_UpdateMainBtns();
        return 0;
    }

    public final int p_UpdateMainBtns() {
        // Columns start at x 50, and each later column sits 62 further right (the increment plus
        // 61).
        int t_gsx = 50;
        int t_gsy = 0;
        c_Enumerator7 t_enum = m_mainBtList.p_ObjectEnumerator();
        while (t_enum.p_HasNext()) {
            c_sObject t_btn = t_enum.p_NextObject();
            if (t_btn.m_visible) {
                // Example: with five visible buttons, four go to x 50 at y 190, 270, 350 and 430,
                // and the fifth goes to x 112 at y 190.
                t_btn.p_SetXY(t_gsx, m_mainBtnYs[t_gsy]);
                t_gsy += 1;
                if (t_gsy == bb_std_lang.length(m_mainBtnYs)) {
                    t_gsy = 0;
                    ++t_gsx;
                    t_gsx += 61;
                }
            }
        }

        return 0;
    }
}
