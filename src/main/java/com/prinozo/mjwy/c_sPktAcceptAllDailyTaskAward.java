/*
 * Requests every daily task award in one call and forwards the outcome to the city object under
 * the tag Game.AcceptAllDailyTaskAward. The request carries only the sequence number, character id
 * and token.
 */
package com.prinozo.mjwy;

class c_sPktAcceptAllDailyTaskAward extends c_sPktObj
{
	public final c_sPktAcceptAllDailyTaskAward m_sPktAcceptAllDailyTaskAward_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveAcceptAllDailyTaskAward("Game.AcceptAllDailyTaskAward",error,null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		// The Tasks item is cast to a JSON array and handed on with an empty error string on
		// success. The error path passes null in its place, so the handler has to cope with a null
		// list.
		c_JSONArray tArray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Tasks"));
		GameGlobals.g_gamecity.p_OnReceiveAcceptAllDailyTaskAward("Game.AcceptAllDailyTaskAward","",tArray);
		return true;
	}
	public final int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"AcceptAllDailyTaskAward","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
