/*
 * Sends a CompoundWeapon request for weapon id wId and reports to g_gamecity.p_OnCompoundWeapon,
 * passing along the c_sMagicFormByCocos form that the caller supplied.
 */
package com.prinozo.mjwy;

class c_sPktCompoundWeapon extends c_sPktObj{
	int m_wId=0;
	/**
	 * Never sent to the server. It is held only so both handlers can return it to g_gamecity, and
	 * it stays null until p_Send19 runs.
	 */
	c_sMagicFormByCocos m_form=null;
	public final c_sPktCompoundWeapon m_sPktCompoundWeapon_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamecity.p_OnCompoundWeapon("Game.CompoundWeapon",t_err,m_wId,m_form);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnCompoundWeapon("Game.CompoundWeapon","",m_wId,m_form);
		return true;
	}
	public final int p_Send19(int t_wId,c_sMagicFormByCocos t_form){
		m_wId=t_wId;
		m_form=t_form;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CompoundWeapon","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&wId="+String.valueOf(t_wId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
