/*
 * Works like CompoundWeapon, but for an id sent as sId, and reports to
 * g_gamecity.p_OnCompoundWeaponStuff. The caller's form object travels only through the callbacks,
 * and neither handler logs the error.
 */
package com.prinozo.mjwy;

class c_sPktCompoundWeaponStuff extends c_sPktObj{
	int m_id=0;
	c_sMagicFormByCocos m_form=null;
	public final c_sPktCompoundWeaponStuff m_sPktCompoundWeaponStuff_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String t_err){
		GameGlobals.g_gamecity.p_OnCompoundWeaponStuff("Game.CompoundWeaponStuff",t_err,m_id,m_form);
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnCompoundWeaponStuff("Game.CompoundWeaponStuff","",m_id,m_form);
		return true;
	}
	public final int p_Send19(int t_id,c_sMagicFormByCocos t_form){
		m_id=t_id;
		m_form=t_form;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"CompoundWeaponStuff","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&sId="+String.valueOf(t_id)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
