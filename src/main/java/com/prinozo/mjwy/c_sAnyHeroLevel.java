/*
 * Returns the highest m_Level among all heroes in the cards bag, ignoring the argument. With no
 * heroes, or none above level 0, the result is 0.
 */
package com.prinozo.mjwy;

class c_sAnyHeroLevel extends c_sKVFuntion {
	public final c_sAnyHeroLevel m_sAnyHeroLevel_new() {
		super.m_sKVFuntion_new();
		return this;
	}

	@Override public final int p_GetIntValue3(int arg) {
		int max = 0;

		c_ValueEnumerator42 hero_enum = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
		while (hero_enum.p_HasNext()) {
			c_sHero hero = bb_std_lang.as(c_sHero.class, hero_enum.p_NextObject());
			if (hero.m_Level > max) {
				max = hero.m_Level;
			}
		}
		GameGlobals.g_WriteLog("sAnyHeroLevel..." + String.valueOf(max));
		return max;
	}
}
