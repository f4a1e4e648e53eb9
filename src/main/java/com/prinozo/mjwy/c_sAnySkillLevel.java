/*
 * Counts hero skill slots whose level is non-zero and at least lv, plus bag gems whose level is at
 * least lv. For hero levels {3, 0, 1} and lv 2, one slot counts.
 */
package com.prinozo.mjwy;

class c_sAnySkillLevel extends c_sKVFuntion {
	public final c_sAnySkillLevel m_sAnySkillLevel_new() {
		super.m_sKVFuntion_new();
		return this;
	}

	@Override public final int p_GetIntValue3(int lv) {
		int c = 0;
		c_ValueEnumerator42 hero_enum = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
		while (hero_enum.p_HasNext()) {
			int[] skills = bb_std_lang.as(c_sHero.class, hero_enum.p_NextObject()).m_SkillsLevel;
            for (int skill : skills) {
                int v = skill;
                if (v != 0 && v >= lv) {
                    c += 1;
                }
            }
		}

		// Gems have no non-zero check, so with lv 0 or below every gem counts.
		c_ValueEnumerator4 gem_enum = GameGlobals.g_gamecity.m_GemBagMap.p_Values().p_ObjectEnumerator();
		while (gem_enum.p_HasNext()) {
			if (gem_enum.p_NextObject().m_Level >= lv) {
				c += 1;
			}
		}
		return c;
	}
}
