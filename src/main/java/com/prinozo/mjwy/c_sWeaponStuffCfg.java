package com.prinozo.mjwy;

/**
 * Holds a trait and an id, with a list that starts empty.
 */
class c_sWeaponStuffCfg {
	int m_Trait=0;
	int m_Id=0;
	c_List120 m_stuffList=new c_List120().m_List_new();
	public final c_sWeaponStuffCfg m_sWeaponStuffCfg_new(){
		return this;
	}
}
