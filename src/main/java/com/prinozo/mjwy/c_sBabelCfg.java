/*
 * Holds one config entry's id, award text, m_ClientCombat value and army id list; p_Discard
 * empties the list and then drops it.
 */
package com.prinozo.mjwy;

class c_sBabelCfg{
	int m_ClientCombat = 0;
	c_List20 m_ArmyIds = new c_List20().m_List_new();
	int m_Id = 0;
	String m_Award = "";

	public final c_sBabelCfg m_sBabelCfg_new()
	{
		return this;
	}
	public final int p_Discard(){
		m_ArmyIds.p_Clear2();
		m_ArmyIds = null;
		return 0;
	}
}
