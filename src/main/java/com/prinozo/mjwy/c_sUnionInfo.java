/*
 * Builds one info row in a group: a half-transparent line image placed at half the width, and a
 * text field sized from maxWidth and itemHeight. p_Init77 must run before p_SetInfo7, because
 * p_SetInfo7 uses m_textInfo without a null check; p_Discard releases whichever parts exist.
 */
package com.prinozo.mjwy;

class c_sUnionInfo {
    c_sImage m_imgLine = null;
    c_sTextfield m_textInfo = null;

    public final c_sUnionInfo m_sUnionInfo_new() {
        return this;
    }

    public final int p_Discard() {
        if (this.m_imgLine != null) {
            this.m_imgLine.p_Discard();
        }
        if (this.m_textInfo != null) {
            this.m_textInfo.p_Discard();
        }
        return 0;
    }

    public final int p_Init77(c_sLv2UnionForm form, c_sGroup group, int maxWidth, int itemHeight) {
        this.m_imgLine = bb_display.g_Display.p_NewImageFromSprite(group, maxWidth / 2, itemHeight, form.m_unionRes, 404, 0);
        this.m_imgLine.p_SetReferencePoint(7);
        // Stretches the line to 97% of the row width: a maxWidth of 400 and an image 200 wide give
        // a scale of 1.94.
        float scale = (((float) maxWidth) * 0.97f) / ((float) this.m_imgLine.m_width);
        this.m_imgLine.p_SetScaleXY(scale, 1.0f);
        this.m_imgLine.p_TransAlpha2(0.5f, 0);
        this.m_textInfo = bb_display.g_Display.p_NewTextfield(group, (int) (((float) maxWidth) * 0.03f), (int) (((float) itemHeight) * 0.1f), GameGlobals.g_game.m_fontM, "", (int) (((float) maxWidth) * 0.95f), (int) (((float) itemHeight) * 0.95f), 9);
        this.m_textInfo.p_SetReferencePoint(2);
        return 0;
    }

    public final int p_SetInfo7(String info) {
        this.m_textInfo.p_SetValue(info);
        return 0;
    }
}
