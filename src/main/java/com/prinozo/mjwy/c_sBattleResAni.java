/*
 * Base for battle result animations. p_Init51 stores layer, position, sprite resource and form,
 * then calls the p_OnInit hook. p_Discard calls p_OnDiscard before clearing those references.
 * Subclasses override the hooks and p_Play.
 */
package com.prinozo.mjwy;

class c_sBattleResAni extends c_sCallback {
	c_sSpriteResource m_imgRes = null;
	c_sBattleResultForm m_form = null;
	c_sLayer m_layer = null;
	int m_x = 0;
	int m_y = 0;

	public final c_sBattleResAni m_sBattleResAni_new() {
		super.m_sCallback_new();
		return this;
	}

	public int p_Discard() {
		p_OnDiscard();
		this.m_imgRes = null;
		this.m_form = null;
		this.m_layer = null;
		return 0;
	}

	public final int p_Init51(c_sLayer layer, int x,
			int y, c_sSpriteResource imgRes,
			c_sBattleResultForm form) {
		this.m_layer = layer;
		this.m_x = x;
		this.m_y = y;
		this.m_imgRes = imgRes;
		this.m_form = form;
		p_OnInit();
		return 0;
	}

	public int p_OnDiscard() {
		return 0;
	}

	public int p_OnInit() {
		return 0;
	}

	public int p_OnLoop(int elapsed) {
		return 0;
	}

	public int p_Play() {
		return 0;
	}
}
