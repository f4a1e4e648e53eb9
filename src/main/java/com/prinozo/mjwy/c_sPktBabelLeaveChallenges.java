/*
 * Sends a BabelLeaveChallenges request that carries only the sequence number, character id and
 * token. It logs any error and hands the outcome to p_OnBabelLeaveChallenges, where an empty error
 * string means the request succeeded.
 */
package com.prinozo.mjwy;

class c_sPktBabelLeaveChallenges extends c_sPktObj
{
	public final c_sPktBabelLeaveChallenges m_sPktBabelLeaveChallenges_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnBabelLeaveChallenges("Game.BabelLeaveChallenges",error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnBabelLeaveChallenges("Game.BabelLeaveChallenges","");
		return true;
	}
	public final int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelLeaveChallenges","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
