/*
 * Handles clicks and finished moves on the battle result form. It closes the battle, opens a help
 * form for a hero, flags the box to open, or places the next star once one lands.
 */
package com.prinozo.mjwy;

class c_sBattleResultEvent extends c_sLv2FormEvent {
	String[] m_textinfo = bb_std_lang.emptyStringArray;

	public final c_sBattleResultEvent m_sBattleResultEvent_new() {
		super.m_sLv2FormEvent_new();
		return this;
	}

	@Override
	public final boolean p_OnFormClick(c_sObject object, int x,
			int y, int action) {
		c_sBattleResultForm form = bb_std_lang.as(
				c_sBattleResultForm.class, this.m_form);
		// Only IDs 107 and 108 report the click as handled; 101 closes the battle but still
		// returns false.
		if (object.m_id == 101) {
			GameGlobals.g_game.m_battleCfg.p_CloseBattle(true);
		} else if (object.m_id == 107) {
			// The hero ID is the part after the first underscore; a name like "a_12" gives 12. A
			// non-numeric part throws NumberFormatException.
			this.m_textinfo = bb_std_lang.split(object.m_name, "_");
			int heroId = Integer.parseInt(this.m_textinfo[1].trim());
			c_sRuleForm ruleForm = new c_sRuleForm().m_sRuleForm_new(1, heroId);
			ruleForm.m_introText = GameGlobals.g_langmgr.p_Get3("UI",
					"Help", "Text", false);
			ruleForm.p_Init22(form.m_formView, form.m_imgRes,
					GameGlobals.g_langmgr
							.p_Get3("UI", "Help", "Title", false), 0.5f, 8,
					"", 0, false);
			return true;
		} else if (object.m_id == 108) {
			form.m_isOpenBox = true;
			return true;
		}
		return false;
	}

	@Override
	public final int p_OnFormTransMoveEnd(c_sObject object) {
		c_sBattleResultForm form = bb_std_lang.as(
				c_sBattleResultForm.class, this.m_form);
		// When a star finishes moving, the next one is queued and this one eases to full scale
		// over 150.
		if (object.m_id == 102) {
			form.p_PutNextStar();
			object.p_TransScale(c_Tween.m_Expo.m_EaseOut, 1.0f, 1.0f, 150);
		}
		return 0;
	}
}
