package com.prinozo.mjwy;

/**
 * Holds one weapon level's HP, ATK, INL and level, with a list that starts empty.
 */
class c_sWeaponLevelCfg {
	int m_HP=0;
	int m_ATK=0;
	int m_INL=0;
	int m_Level=0;
	c_List120 m_stuffList=new c_List120().m_List_new();
	public final c_sWeaponLevelCfg m_sWeaponLevelCfg_new(){
		return this;
	}
}
