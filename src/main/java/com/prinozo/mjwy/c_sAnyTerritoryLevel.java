package com.prinozo.mjwy;

class c_sAnyTerritoryLevel extends c_sKVFuntion {
	public final c_sAnyTerritoryLevel m_sAnyTerritoryLevel_new() {
		super.m_sKVFuntion_new();
		return this;
	}

	/**
	 * Counts territories at level lv or higher. Only the city's own node (its X and its Y both equal
	 * the city's X and Y properties) is left out.
	 */
	@Override public final int p_GetIntValue3(int lv) {
		int c = 0;

		c_ValueEnumerator4 trr_enum = GameGlobals.g_gamecity.m_TerritoryMap.p_Values().p_ObjectEnumerator();
		while (trr_enum.p_HasNext()) {
			c_sWorldNode tr = bb_std_lang.as(c_sWorldNode.class, trr_enum.p_NextObject());
			if (tr.m_Level >= lv
							&& (tr.m_X != GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X")
							|| tr.m_Y != GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"))) {
				c += 1;
			}
		}
		return c;
	}
}
