/*
 * Sends a GetMyApply request carrying the sequence number, character id and token, and hands the
 * outcome to the city's p_OnReceiveGetMyApply. On success it passes the whole JSON packet with an
 * empty error string. On failure it logs and passes the error text with a null packet.
 */
package com.prinozo.mjwy;

class c_sPktGetMyApply extends c_sPktObj
{
	public c_sPktGetMyApply()
	{
		super();
	}
	public final c_sPktGetMyApply m_sPktGetMyApply_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetMyApply","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		GameGlobals.g_gamecity.p_OnReceiveGetMyApply("Game.GetMyApply",errinfo,null);
		return 0;
	}
	final public boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveGetMyApply("Game.GetMyApply","",m_jsonPkt);
		return true;
	}
}
