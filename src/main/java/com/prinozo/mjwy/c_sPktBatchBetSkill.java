/*
 * Requests BatchBetSkill with no parameters beyond the sequence number, character id and token.
 * Unlike c_sPktBetSkill, the success path passes the whole reply packet to
 * p_OnReceiveBatchBetSkill rather than one array. The error path passes null, which the handler
 * must accept.
 */
package com.prinozo.mjwy;

class c_sPktBatchBetSkill extends c_sPktObj
{
	public final c_sPktBatchBetSkill m_sPktBatchBetSkill_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveBatchBetSkill("Game.BatchBetSkill",error,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveBatchBetSkill("Game.BatchBetSkill","",m_jsonPkt);
		return true;
	}
	public final int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BatchBetSkill","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
