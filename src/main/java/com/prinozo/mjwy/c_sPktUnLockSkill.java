/*
 * Asks the game server to unlock skill sId and reports the result, error text or none, to
 * g_gamecity.p_OnReceiveUnlockSkill along with that id.
 */
package com.prinozo.mjwy;

class c_sPktUnLockSkill extends c_sPktObj
{
	public final c_sPktUnLockSkill m_sPktUnLockSkill_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_sId=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnReceiveUnlockSkill("Game.UnLockSkill",bj_data_err,m_sId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveUnlockSkill("Game.UnLockSkill","",m_sId);
		return true;
	}
	public final int p_Send6(int t_sId)
	{
		// Kept in m_sId so the reply handlers, which run later, can name the skill.
		m_sId=t_sId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UnLockSkill","sId="+String.valueOf(m_sId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
