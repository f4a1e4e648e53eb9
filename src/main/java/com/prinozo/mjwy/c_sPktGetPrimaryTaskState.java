/*
 * Asks the server for the primary task state, sending only the sequence number, character id and
 * token. It forwards the State item, cast to a JSON array, to the city's
 * p_OnReceiveGetPrimaryTaskState. The error path logs and passes the error text with a null array
 * instead.
 */
package com.prinozo.mjwy;

class c_sPktGetPrimaryTaskState extends c_sPktObj
{
	public c_sPktGetPrimaryTaskState()
	{
		super();
	}
	public final c_sPktGetPrimaryTaskState m_sPktGetPrimaryTaskState_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPrimaryTaskState","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		GameGlobals.g_gamecity.p_OnReceiveGetPrimaryTaskState("Game.GetPrimaryTaskState",errinfo,null);
		return 0;
	}
	final public boolean p_OnRecv()
	{
		c_JSONArray jarr=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("State"));
		GameGlobals.g_gamecity.p_OnReceiveGetPrimaryTaskState("Game.GetPrimaryTaskState","",jarr);
		return true;
	}
}
