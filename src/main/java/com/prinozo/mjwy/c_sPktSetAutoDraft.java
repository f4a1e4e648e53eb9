/*
 * Turns auto draft on or off through the game server; on success the AutoDraft property is updated
 * before the shared p_OnSetGrassionArmy callback runs, which gets 0 for both of its ints.
 */
package com.prinozo.mjwy;

class c_sPktSetAutoDraft extends c_sPktObj
{
	public final c_sPktSetAutoDraft m_sPktSetAutoDraft_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_on=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnSetGrassionArmy("Game.SetAutoDraft",bj_data_err,0,0);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		// Stores the value that was sent, not one from the reply, so the property matches the
		// request.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("AutoDraft",m_on,0);
		GameGlobals.g_gamecity.p_OnSetGrassionArmy("Game.SetAutoDraft","",0,0);
		return true;
	}
	public final int p_Send6(int t_on)
	{
		m_on=t_on;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SetAutoDraft","on="+String.valueOf(m_on)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
