/*
 * Builds one applicant row of a c_sLv2UnionForm list, drawn into a group the caller supplies.
 * p_Init76 fills a row with head icon, name, force value and agree and refuse buttons, while
 * p_InitEmpty2 draws only the background and separators. Positions are fractions of the form's
 * m_layerWidth. Separators sit at 0.253, 0.5 and 0.747, and widgets are centred between them; for
 * example 0.1265 = 0.253 / 2. Clicks go to the form's m_formEvent with IDs 3010, 3020 and 3021.
 */
package com.prinozo.mjwy;

class c_sApplyInfo extends c_sRank {

    c_sImage m_rankImg = null;
    c_sImage m_icon = null;

    c_sGroup m_group = null;

    c_sTextfield m_lbBtnName = null;
    c_sTextfield m_lbBtnOk = null;
    c_sTextfield m_lbBtnCancel = null;
    c_sButton m_nameBtn = null, m_agreeBtn = null, m_cancelBtn = null;

    c_sLv2UnionForm m_form = null;
    int m_index = 0, m_pId = 0;

    public final c_sApplyInfo m_sApplyInfo_new() {
        super.m_sRank_new(null);
        return this;
    }

    /**
     * Also discards m_group, the group handed in at init.
     */
    @Override public final int p_Discard() {
        if (m_rankImg != null) {
            m_rankImg.p_Discard();
        }

        if (m_icon != null) {
            m_icon.p_Discard();
        }
        if (m_group != null) {
            m_group.p_Discard();
        }

        if (m_lbBtnName != null) {
            m_lbBtnName.p_Discard();
        }

        if (m_lbBtnOk != null) {
            m_lbBtnOk.p_Discard();
        }
        if (m_lbBtnCancel != null) {
            m_lbBtnCancel.p_Discard();
        }
        if (m_nameBtn != null) {
            m_nameBtn.p_Discard();
        }
        if (m_agreeBtn != null) {
            m_agreeBtn.p_Discard();
        }

        if (m_cancelBtn != null) {
            m_cancelBtn.p_Discard();
        }
        return 0;
    }

    public final int p_Init76(c_sLv2UnionForm form, c_sGroup gp, int idx, int headId, int pId, String applyer, int applyer_force) {
        m_form = form;
        m_group = gp;
        m_index = idx;
        m_pId = pId;
        // Even rows use sprite frame 1 and odd rows frame 2, so row backgrounds alternate.
        int icon = idx % 2 == 0 ? 1 : 2;
        m_rankImg = bb_display.g_Display.p_NewImageFromSprite(m_group, 0, 0, m_form.m_lv2bRes, 394, icon);
        m_rankImg.p_SetScaleXY(m_form.m_sheetscale, 1);
        m_rankImg.p_SetReferencePoint(2);
        //Line
        p_drawPartLine();

        //name btn
        m_nameBtn = GameGlobals.g_game.p_NewButton2(m_group, String.valueOf(pId), (int) (0.1265f * m_form.m_layerWidth), 32, m_form.m_scene.m_baseResource, 402, 0,1,GameGlobals.g_game.m_fontM,"",0,null);
        // The frame index is headId / 100 + 19 in integer division, so headId 305 gives frame 22.
        m_icon = bb_display.g_Display.p_NewImageFromSprite(m_nameBtn, -57, 0, GameGlobals.g_game.m_gameScene.m_iconRes, 220, headId / 100 + 20 - 1);
        m_nameBtn.p_SetID(3010);
        m_nameBtn.p_AddCallback(m_form.m_formEvent);

        // Buttons scale to fit a 0.253-wide column, capped at 1 so they never grow. For layer
        // width 800 and a 240-pixel button image, fS is 202.4 / 240 ≈ 0.84.
        float fS = 0.253f * m_form.m_layerWidth / (m_nameBtn.m_normalImage.m_width);
        if (fS > 1) {
            fS = 1;
        }

        m_nameBtn.p_SetScaleXY(fS, fS);

        m_lbBtnName = bb_display.g_Display.p_NewTextfield(m_group, m_nameBtn.m_x + 20, m_nameBtn.m_y, GameGlobals.g_game.m_fontS, applyer, -1, -1, 36);

        // The force value sits at 0.3765, the middle of the second column between 0.253 and 0.5.
        bb_display.g_Display.p_NewTextfield(m_group, (int)(0.3765f * m_form.m_layerWidth), m_form.m_onelineHeight / 2, GameGlobals.g_game.m_fontS, String.valueOf(applyer_force)
			, -1,-1, 36);

        //agree
        m_agreeBtn = GameGlobals.g_game.p_NewButton2(m_group, applyer + "_" + String.valueOf(pId), (int) (0.6235f * m_form.m_layerWidth), 32, m_form.m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontM
		,"",0,null);
        // The agree and refuse buttons share the name applyer_pId and differ only by ID, 3020
        // versus 3021.
        m_agreeBtn.p_SetID(3020);
        m_agreeBtn.p_AddCallback(m_form.m_formEvent);
        m_agreeBtn.p_SetScaleXY(fS, fS);
        m_lbBtnOk = bb_display.g_Display.p_NewTextfield(m_group, m_agreeBtn.m_x, m_agreeBtn.m_y, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Agree",
			false), -1,-1, 36);

        //cancel
        m_cancelBtn = GameGlobals.g_game.p_NewButton2(m_group, applyer + "_" + String.valueOf(pId), (int) (0.8735f * m_form.m_layerWidth), 32, m_form.m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontM
		,"",0,null);
        m_cancelBtn.p_SetID(3021);
        m_cancelBtn.p_AddCallback(m_form.m_formEvent);
        m_cancelBtn.p_SetScaleXY(fS, fS);
        m_lbBtnCancel = bb_display.g_Display.p_NewTextfield(m_group, m_cancelBtn.m_x, m_cancelBtn.m_y, GameGlobals.g_game.m_fontS, GameGlobals.g_langmgr.p_Get3("UI",
			"Common", "Refuse", false), -1,-1, 36);

        return 0;
    }

    /**
     * Draws a filler row with the same alternating background and separators but no buttons or
     * text. Its background image is not kept in m_rankImg.
     */
    public final int p_InitEmpty2(c_sLv2UnionForm form, c_sGroup gp, int idx) {
        m_form = form;
        m_group = gp;
        m_index = idx;
        int icon = idx % 2 == 0 ? 1 : 2;
        c_sImage rankImg = bb_display.g_Display.p_NewImageFromSprite(m_group, 0, 0, m_form.m_lv2bRes, 394, icon);

        rankImg.p_SetScaleXY(m_form.m_sheetscale, 1);
        rankImg.p_SetReferencePoint(2);

        //Line
        p_drawPartLine();

        return 0;
    }

    /**
     * Draws three column separators from sprite 702 at 0.253, 0.5 and 0.747 of the layer width,
     * splitting the row into four columns.
     */
    public final int p_drawPartLine() {
        c_sImage sline1, sline2, sline3;

        sline1 = bb_display.g_Display.p_NewImageFromSprite(m_group, (int)(0.253f * m_form.m_layerWidth), 0, m_form.m_lv2bRes, 702, 0);
        sline1.p_SetScaleXY(m_form.m_sheetscale, 1);
        sline1.p_SetReferencePoint(2);

        sline2 = bb_display.g_Display.p_NewImageFromSprite(m_group, (int)(0.5f * m_form.m_layerWidth), 0, m_form.m_lv2bRes, 702, 0);
        sline2.p_SetScaleXY(m_form.m_sheetscale, 1);
        sline2.p_SetReferencePoint(2);

        sline3 = bb_display.g_Display.p_NewImageFromSprite(m_group, (int)(0.747f * m_form.m_layerWidth), 0, m_form.m_lv2bRes, 702, 0);
        sline3.p_SetScaleXY(m_form.m_sheetscale, 1);
        sline3.p_SetReferencePoint(2);
        return 0;
    }
}
