package com.prinozo.mjwy;

/**
 * Weapon config. Its level map starts empty.
 */
class c_sWeaponCfg {
	int m_Id=0;
	WeaponLevelMap m_weaponLvMap=new WeaponLevelMap().p_WeaponLevelMap_new();
	public final c_sWeaponCfg m_sWeaponCfg_new(){
		return this;
	}
}
