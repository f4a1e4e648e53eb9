/*
 * Returns the largest single addon value among HP, ATK and INTL over all heroes in the cards bag;
 * the argument is ignored. A hero with addons 4, 9 and 2 contributes 9, and with no heroes the
 * result is 0.
 */
package com.prinozo.mjwy;

class c_sAnyHeroStrenPoint extends c_sKVFuntion {
	public final c_sAnyHeroStrenPoint m_sAnyHeroStrenPoint_new() {
		super.m_sKVFuntion_new();
		return this;
	}

	@Override public final int p_GetIntValue3(int arg) {
		int max = 0;

		c_ValueEnumerator42 hero_enum = GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();

		while (hero_enum.p_HasNext()) {
			c_sHero hero = bb_std_lang.as(c_sHero.class, hero_enum.p_NextObject());

			if (hero.m__AddonHP > max) {
				max = hero.m__AddonHP;
			}
			if (hero.m__AddonATK > max) {
				max = hero.m__AddonATK;
			}
			if (hero.m__AddonINTL > max) {
				max = hero.m__AddonINTL;
			}
		}
		GameGlobals.g_WriteLog("sAnyHeroStrenPoint..." + String.valueOf(max));
		return max;
	}
}
