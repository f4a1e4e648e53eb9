/*
 * Asks the game server to equip a skill id into a hero's skill slot, then tells the city the
 * outcome with the hero, slot and gem recorded at send time. The gem itself is never sent; it is
 * kept only so both callbacks can hand it back.
 */
package com.prinozo.mjwy;

class c_sPktEquipSkill extends c_sPktObj{
	int m_hId = 0;
	int m_s = 0;
	int m_sId = 0;
	c_sSkillGem m_gem = null;
	public final c_sPktEquipSkill m_sPktEquipSkill_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		// Failure and success use the same callback and differ only in the error text.
		GameGlobals.g_gamecity.p_OnRecvEquipSkill("Game.EquipSkill", err, this.m_hId, this.m_s, this.m_gem);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnRecvEquipSkill("Game.EquipSkill", "", this.m_hId, this.m_s, this.m_gem);
		return true;
	}
	public final int p_Send14(int hId, int skillSlot, int sId, c_sSkillGem gem){
		this.m_hId = hId;
		this.m_s = skillSlot;
		this.m_sId = sId;
		this.m_gem = gem;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "EquipSkill", "hid="+String.valueOf(this.m_hId)+"&s="+String.valueOf(this.m_s)+"&sId="+String.valueOf(this.m_sId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 0);
		return 0;
	}
}
