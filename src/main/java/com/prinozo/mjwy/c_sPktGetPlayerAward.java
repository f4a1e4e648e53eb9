/*
 * Sends a GetPlayerAward request and reports the result to the city's p_OnGetPlayerAward, with an
 * empty error string on success. The reply body is not read. Unlike the other requests here, it
 * passes 0 rather than 1 as the last argument of p_SendData. On error, the callback runs before
 * the log line.
 */
package com.prinozo.mjwy;

class c_sPktGetPlayerAward extends c_sPktObj
{
	public c_sPktGetPlayerAward()
	{
		super();
	}
	public final c_sPktGetPlayerAward m_sPktGetPlayerAward_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPlayerAward","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamecity.p_OnGetPlayerAward("Game.sPktGetPlayerAward",errinfo);
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		return 0;
	}
	final public boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnGetPlayerAward("Game.sPktGetPlayerAward","");
		return true;
	}
}
