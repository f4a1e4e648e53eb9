/*
 * Requests the character's weapon materials and passes the whole reply packet, or null with the
 * error text, to the city's p_OnGetWeaponStuffs.
 */
package com.prinozo.mjwy;

class c_sPktGetWeaponStuffs extends c_sPktObj
{
	public final c_sPktGetWeaponStuffs m_sPktGetWeaponStuffs_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String t_txt){
		GameGlobals.g_gamecity.p_OnGetWeaponStuffs("Game.GetWeaponStuffs",t_txt,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnGetWeaponStuffs("Game.GetWeaponStuffs","",m_jsonPkt);
		return true;
	}
	public final int p_Send4(){
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetWeaponStuffs","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
