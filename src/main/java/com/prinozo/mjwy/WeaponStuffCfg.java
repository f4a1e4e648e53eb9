package com.prinozo.mjwy;

/**
 * Stuff config. Its list starts empty.
 */
class WeaponStuffCfg {
	int m_Trait=0;
	int m_Id=0;
	StuffList m_stuffList=new StuffList().p_StuffList_new();
	public final WeaponStuffCfg p_WeaponStuffCfg_new(){
		return this;
	}
}
