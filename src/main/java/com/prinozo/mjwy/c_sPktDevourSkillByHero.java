/*
 * Follows the same request and reply pattern as the single skill devour, but keyed by hero id and
 * skill slot. p_Send7 stores both and sends them as hId and s. Each reply path returns them to the
 * city callback with either the error or the reply JSON.
 */
package com.prinozo.mjwy;

class c_sPktDevourSkillByHero extends c_sPktObj{
	int m_hId = 0;
	int m_s = 0;
	public final c_sPktDevourSkillByHero m_sPktDevourSkillByHero_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnReceiveDevourSkillByHero("Game.DevourSkillByHero", err, null, this.m_hId, this.m_s);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveDevourSkillByHero("Game.DevourSkillByHero", "", this.m_jsonPkt, this.m_hId, this.m_s);
		return true;
	}
	public final int p_Send7(int hId, int skillSlot){
		this.m_hId = hId;
		this.m_s = skillSlot;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "DevourSkillByHero", "hId="+String.valueOf(this.m_hId)+"&s="+String.valueOf(this.m_s)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 0);
		return 0;
	}
}
