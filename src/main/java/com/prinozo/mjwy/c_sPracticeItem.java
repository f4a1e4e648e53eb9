/*
 * One row of three text labels on a layer showing a hero's name, a time and an exp value. p_Init82
 * must run before p_Discard, because p_Discard calls into all three labels that p_Init82 creates.
 */
package com.prinozo.mjwy;

class c_sPracticeItem {
	c_sTextfield m_lbTime = null;
	c_sHero m_hero = null;
	c_sTextfield m_lbExp = null;
	c_sTextfield m_lbName = null;
	c_sLayer m_layer = null;

	public final c_sPracticeItem m_sPracticeItem_new() {
		return this;
	}

	public final int p_Discard() {
		this.m_lbName.p_Discard();
		this.m_lbTime.p_Discard();
		this.m_lbExp.p_Discard();
		return 0;
	}

	public final int p_Init82(c_sLayer t_layer, int t_x, int t_y, int t_idx, int t_heroId) {
		c_sLayer t_layer2 = t_layer;
		int t_x2 = t_x + 124;
		// Rows stack 39 pixels apart below a fixed offset: for t_x 0, t_y 0 and t_idx 2, the name
		// label sits at (124, 258).
		int t_y2 = t_y + 180 + t_idx * 39;
		this.m_layer = t_layer2;
		this.m_hero = GameGlobals.g_gamecity.m_CardsBag.p_FindHero(t_heroId);
		c_sHero t_hero = this.m_hero;
		if (t_hero == null) {
			bb_std_lang.error("not found hero:" + String.valueOf(t_heroId));
		}
		this.m_lbName = bb_display.g_Display.p_NewTextfield(t_layer2, t_x2, t_y2, GameGlobals.g_game.m_fontS, t_hero.m_cfg.m_Name, -1, -1, 36);
		// The time and exp labels share the name label's row and sit 132 and 264 pixels to its
		// right.
		this.m_lbTime = bb_display.g_Display.p_NewTextfield(t_layer2, this.m_lbName.m_x + 132, this.m_lbName.m_y, GameGlobals.g_game.m_fontS, "00:00:00", -1, -1, 36);
		this.m_lbExp = bb_display.g_Display.p_NewTextfield(t_layer2, this.m_lbName.m_x + 264, this.m_lbName.m_y, GameGlobals.g_game.m_fontS, "0", -1, -1, 36);
		return 0;
	}
}
