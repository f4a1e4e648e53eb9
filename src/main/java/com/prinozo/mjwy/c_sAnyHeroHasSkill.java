/*
 * Counts the heroes in the cards bag that have at least one non-zero entry in m_Skills; the
 * argument is ignored.
 */
package com.prinozo.mjwy;

class c_sAnyHeroHasSkill extends c_sKVFuntion {
	public final c_sAnyHeroHasSkill m_sAnyHeroHasSkill_new() {
		super.m_sKVFuntion_new();
		return this;
	}

	@Override public final int p_GetIntValue3(int arg) {
		int c = 0;
		c_ValueEnumerator42 hero_enum = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
		while (hero_enum.p_HasNext()) {
			int[] skills = bb_std_lang.as(c_sHero.class, hero_enum.p_NextObject()).m_Skills;

            for (int skill : skills) {
                int v = skill;
                if (v != 0) {
                    c += 1;
                    // Stopping at the first non-zero entry counts each hero once, so skills {0, 5,
                    // 7} add one, not two.
                    break;
                }
            }
		}
		GameGlobals.g_WriteLog("sAnyHeroHasSkill..." + String.valueOf(c));
		return c;
	}
}
