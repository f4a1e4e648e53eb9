/*
 * Runs the reward box drop: p_InitEx2 creates the box image hidden, 140 pixels above boxY. p_Play
 * shows it and slides it down to boxY over 120. When the move with ID 109 ends, the image hides
 * and the form's own box and title image appear. p_InitEx2 must run before p_Play.
 */
package com.prinozo.mjwy;

class c_sBattleDropBox extends c_sBattleResAni {
	c_sImage m_boxImg = null;
	int m_boxY = 0;

	public final c_sBattleDropBox m_sBattleDropBox_new() {
		super.m_sBattleResAni_new();
		return this;
	}

	@Override
	public final int p_Discard() {
		if (this.m_boxImg != null) {
			this.m_boxImg.p_Discard();
		}
		return 0;
	}

	public final int p_InitEx2(c_sLayer layer, int x, int boxY,
			c_sSpriteResource resource, c_sBattleResultForm form) {
		super.p_Init51(layer, x, boxY, resource, form);
		this.m_boxY = boxY;
		this.m_form = form;
		this.m_boxImg = bb_display.g_Display.p_NewImageFromSprite(layer,
				this.m_x, this.m_y - 140, resource, 244, 0);
		this.m_boxImg.p_SetID(109);
		this.m_boxImg.p_AddCallback(this);
		this.m_boxImg.p_Hidden();
		return 0;
	}

	@Override
	public final int p_OnLoop(int elapsed) {
		return 0;
	}

	@Override
	public final int p_OnTransMoveEnd(c_sObject object) {
		if (object.m_id == 109) {
			GameGlobals.g_WriteLog("sBattleDropBox Move");
			this.m_boxImg.p_Hidden();
			this.m_form.m_box.p_OnBoxShow();
			this.m_form.m_box.m_getTitleImage.p_Show();
		}
		return 0;
	}

	@Override
	public final int p_Play() {
		this.m_boxImg.p_Show();
		this.m_boxImg.p_TransMove2(this.m_boxImg.m_x, this.m_boxY, 120, true);
		return 0;
	}
}
