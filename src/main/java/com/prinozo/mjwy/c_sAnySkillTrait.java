/*
 * Counts hero skills and bag gems whose ID's last decimal digit is at least tr. Skill 1023 has
 * digit 3, so it counts when tr is 3 or less. Zero skill entries are skipped.
 */
package com.prinozo.mjwy;

class c_sAnySkillTrait extends c_sKVFuntion {
	public final c_sAnySkillTrait m_sAnySkillTrait_new() {
		super.m_sKVFuntion_new();
		return this;
	}

	@Override public final int p_GetIntValue3(int tr) {
		int c = 0;
		c_ValueEnumerator42 hero_enum = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
		while (hero_enum.p_HasNext()) {
			int[] skills = bb_std_lang.as(c_sHero.class, hero_enum.p_NextObject()).m_Skills;
            for (int skill : skills) {
                int v = skill;
                if (v != 0 && v % 10 >= tr) {
                    c += 1;
                }
            }
		}
		c_ValueEnumerator4 gem_enum = GameGlobals.g_gamecity.m_GemBagMap.p_Values().p_ObjectEnumerator();
		while (gem_enum.p_HasNext()) {
			// Gems are tested on m_NameId the same way, but without the zero check.
			if (gem_enum.p_NextObject().m_NameId % 10 >= tr) {
				c += 1;
			}
		}
		GameGlobals.g_WriteLog("sAnySkillTrait  " + String.valueOf(c));
		return c;
	}
}
