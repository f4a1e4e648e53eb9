/*
 * Draws a bar from sprite frames of resource 414: a border, a fill image inside its own group
 * whose view is clipped to a width, and an optional "value/max" label. p_Init36 must run before
 * the other methods. p_SetPos computes a target fill width, and p_OnLoop, called each frame, eases
 * the visible width toward that target over m_tweenLoop steps.
 */
package com.prinozo.mjwy;

class c_sProgressBar {
	c_sImage m_imgBarBg = null;
	c_sImage m_imgPosBar = null;
	c_sTextfield m_lbPosMax = null;
	c_sImage m_imgBorder = null;
	c_sGroup m_posGroup = null;
	c_sGroup m_group = null;
	int m_barId = 0;
	/**
	 * Value and max both start at 1, so the first p_SetPos divides by a nonzero max and animates
	 * from a full-width bar.
	 */
	int m_posValue = 1;
	int m_maxValue = 1;
	int m_currentShowW = 0;
	int m_showW = 0;
	int m_tweenLoop = 0;
	int m_setPosCnt = 0;

	public final c_sProgressBar m_sProgressBar_new() {
		return this;
	}

	public final int p_Discard() {
		if (this.m_imgBarBg != null) {
			this.m_imgBarBg.p_Discard();
		}
		this.m_imgPosBar.p_Discard();
		if (this.m_lbPosMax != null) {
			this.m_lbPosMax.p_Discard();
		}
		this.m_imgBorder.p_Discard();
		this.m_posGroup.p_Discard();
		this.m_group.p_Discard();
		return 0;
	}

	public final int p_Hidden() {
		this.m_group.p_Hidden();
		return 0;
	}

	public final int p_Init36(c_sLayer t_layer, int t_xx, int t_y, int t_barId, c_Font t_font) {
		c_Font t_font2 = null;
		// Sprite frames per bar style: bar fill, border, and whether a value label is shown
		int[] barId = {2, 3, 4, 5, 7, 9, 12, 13, 15, 17, 2, 3};
		int[] bordId = {0, 0, 1, 6, 8, 10, 11, 11, 14, 16, 0, 0};
		int[] lbId = {1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0};
		c_sSpriteResource rs = null;
		int t_resId = 0;
		// t_barId indexes all three tables, so it must be 0 to 11; id 0 selects fill frame 2,
		// border frame 0 and a label.
		this.m_barId = t_barId;
		this.m_group = bb_display.g_Display.p_NewGroup(t_layer);
		this.m_group.p_SetXY(t_xx, t_y);
		rs = GameGlobals.g_game.m_gameScene.m_baseResource;
		t_resId = 414;
		this.m_imgBorder = bb_display.g_Display.p_NewImageFromSprite(this.m_group, 0, 0, rs, t_resId, bordId[this.m_barId]);
		// The fill has its own group so that clipping the view trims only the fill, not the border
		// or the label.
		this.m_posGroup = bb_display.g_Display.p_NewGroup(this.m_group);
		this.m_imgPosBar = bb_display.g_Display.p_NewImageFromSprite(this.m_posGroup, 0, 0, rs, t_resId, barId[this.m_barId]);
		t_font2 = t_font;
		if (t_font2 == null) {
			t_font2 = GameGlobals.g_game.m_fontS;
		}
		if (lbId[this.m_barId] != 0) {
			this.m_lbPosMax = bb_display.g_Display.p_NewTextfield(this.m_group, 0, 0, t_font2, "1" + "/" + "1", -1, -1, 36);
			this.m_lbPosMax.p_SetXY(0, 0);
			this.m_lbPosMax.m_color.p_SetColor2(GameGlobals.g_gameconfig.m_valueColor.m_r, GameGlobals.g_gameconfig.m_valueColor.m_g, GameGlobals.g_gameconfig.m_valueColor.m_b);
		}
		return 0;
	}

	public final int p_OnLoop(int t_now) {
		if (this.m_tweenLoop > 0) {
			// Each step closes 1/m_tweenLoop of the remaining gap, so the last step lands on the
			// target. For example, from 0 toward 100 over 4 steps the width goes 25, 50, 75, 100.
			this.m_currentShowW += (this.m_showW - this.m_currentShowW) / this.m_tweenLoop;
			if (this.m_currentShowW > 0) {
				// The view starts at minus half the image size, which covers the fill from its
				// left edge when the image is centered on the group origin.
				this.m_posGroup.p_SetView(-this.m_imgPosBar.m_width / 2, -this.m_imgPosBar.m_height / 2, this.m_currentShowW, this.m_imgPosBar.m_height);
				this.m_posGroup.p_Show();
			} else {
				// At zero or negative width the fill group is hidden rather than given an empty
				// view.
				this.m_posGroup.p_Hidden();
			}
			this.m_tweenLoop -= 1;
		}
		return 0;
	}

	public final int p_SetPos(int t_value, int t_maxValue, int t_tweenLoop) {
		// The start width is recomputed from the previous value and max, so a call during a
		// running tween restarts from the previous value's width.
		this.m_currentShowW = (int) ((float) this.m_posValue * this.m_imgPosBar.m_width / (float) this.m_maxValue);
		// A max of 0 keeps the old value and max and only restarts the tween; otherwise the value
		// is clamped, so (12, 10) shows 10/10.
		if (t_maxValue != 0) {
			this.m_maxValue = t_maxValue;
			this.m_posValue = t_value;
			if (this.m_maxValue < this.m_posValue) {
				this.m_posValue = this.m_maxValue;
			}
		}
		// For a 200-pixel fill, a value of 3 and a max of 4 give a target of 150.
		this.m_showW = (int) ((float) this.m_posValue * this.m_imgPosBar.m_width / (float) this.m_maxValue);
		this.m_tweenLoop = t_tweenLoop;
		this.m_setPosCnt += 1;
		// Runs one step at once. With t_tweenLoop 1 the bar jumps to the target; with 0 no step
		// runs and the view stays as it was.
		this.p_OnLoop(NativeTime.GetTickCount());
		if (this.m_lbPosMax != null) {
			this.m_lbPosMax.p_SetValue(String.valueOf(this.m_posValue) + "/" + String.valueOf(this.m_maxValue));
		}
		return 0;
	}

	public final int p_SetScaleXY(float t_sx, float t_sy) {
		this.m_group.p_TransScale2(t_sx, t_sy, 0);
		return 0;
	}

	public final int p_Show() {
		this.m_group.p_Show();
		return 0;
	}
}
