/*
 * Sends a SaveHeroTraining request for one hero id to the game server and reports the outcome,
 * error or not, to g_gamecity.p_OnReceiveSaveHeroTraining together with that id.
 */
package com.prinozo.mjwy;

class c_sPktSaveHeroTraining extends c_sPktObj
{
	public final c_sPktSaveHeroTraining m_sPktSaveHeroTraining_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_hId=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamecity.p_OnReceiveSaveHeroTraining("Game.SaveHeroTraining",bj_data_err,m_hId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveSaveHeroTraining("Game.SaveHeroTraining","",m_hId);
		return true;
	}
	public final int p_Send6(int t_hId)
	{
		// Stored before sending because p_OnError and p_OnRecv run later and read m_hId to tell
		// the callback which hero the reply concerns.
		m_hId=t_hId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SaveHeroTraining","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&hId="+String.valueOf(m_hId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
