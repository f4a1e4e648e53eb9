/*
 * Lose-result animation: p_OnInit, run from the base p_Init51, places the lose image at the stored
 * layer and position; p_Play does nothing, so the image shows from initialisation.
 */
package com.prinozo.mjwy;

class c_sBattleLoseAni extends c_sBattleResAni {
	c_sImage m_imgLose = null;

	public final c_sBattleLoseAni m_sBattleLoseAni_new() {
		super.m_sBattleResAni_new();
		return this;
	}

	@Override
	public final int p_OnDiscard() {
		if (this.m_imgLose != null) {
			this.m_imgLose.p_Discard();
		}
		return 0;
	}

	@Override
	public final int p_OnInit() {
		this.m_imgLose = bb_display.g_Display.p_NewImageFromSprite(
				this.m_layer, this.m_x, this.m_y, this.m_imgRes, 238, 0);
		return 0;
	}

	@Override
	public final int p_Play() {
		return 0;
	}
}
