/*
 * Base for one battle log entry: the constructor captures the current scene as a battle scene, and
 * the start, doing and finish hooks do nothing unless overridden.
 */
package com.prinozo.mjwy;

class c_sBattleLogFrame {
	c_sBattleScene m_scene = null;
	int m_frame = 0;
	int m_uId = 0;
	int m_frameAct = 0;
	float m_pos = 0.0F;
	int m_state = 0;

	public final c_sBattleLogFrame m_sBattleLogFrame_new() {
		this.m_scene = bb_std_lang
				.as(c_sBattleScene.class, bb_display.g_Display.p_GetScene());
		return this;
	}

	public int p_Doing(c_sBattleUnitObj obj,
			int frameNo) {
		return 0;
	}

	public int p_Finish(c_sBattleUnitObj obj,
			int frameNo) {
		return 0;
	}

	public int p_Start2(c_sBattleUnitObj obj,
			int frameNo) {
		return 0;
	}
}
