/*
 * Requests server info from the game server and hands the reply's Time and StartTime strings to
 * g_gamenet.p_OnGetServerTime, also copying two more text items from the reply into g_gamenet.
 */
package com.prinozo.mjwy;

class c_sPktServerInfo extends c_sPktObj
{
	public final c_sPktServerInfo m_sPktServerInfo_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	String m_timeString="";
	String m_starttimeString="";
	@Override
	public final int p_OnError(String bj_data_err)
	{
		// On failure the only action is resetting the last time-request tick to 0; no callback
		// runs and nothing is logged.
		GameGlobals.g_gamenet.m_lastSTimeRequestTick=0;
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		m_timeString=m_jsonPkt.p_GetItem2("Time","");
		m_starttimeString=m_jsonPkt.p_GetItem2("StartTime","");
		GameGlobals.g_gamenet.p_WriteLog("receive time...."+m_timeString+"StartTime..."+m_starttimeString);
		GameGlobals.g_gamenet.p_OnGetServerTime(m_timeString,m_starttimeString);
		GameGlobals.g_gamenet.m_QQGroup=m_jsonPkt.p_GetItem2("QQGroup","");
		GameGlobals.g_gamenet.m_BBS=m_jsonPkt.p_GetItem2("BBS","");
		return true;
	}
	public final int p_Send4()
	{
		// Unlike the other requests here, the last p_SendData argument is 1 rather than 0.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ServerInfo","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
