package com.prinozo.mjwy;

/**
 * Holds a weapon id and an int-keyed map, m_weaponLvMap, which is empty when created.
 */
class c_sWeaponCfg {
	int m_Id=0;
	c_IntMap29 m_weaponLvMap=new c_IntMap29().m_IntMap_new();
	public final c_sWeaponCfg m_sWeaponCfg_new(){
		return this;
	}
}
