/*
 * Posts a chat line to the chat server and passes the result, with the value sent as c, to
 * g_gamecity.p_OnReceiveSay; failures are also written to the net log.
 */
package com.prinozo.mjwy;

class c_sPktSay extends c_sPktObj
{
	public final c_sPktSay m_sPktSay_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_c=0;
	String m_m="";
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnReceiveSay("Game.Say",bj_data_err,m_c);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveSay("Game.Say","",m_c);
		return true;
	}
	public final int p_Send11(int t_c,String t_m)
	{
		m_c=t_c;
		m_m=t_m;
		// The message goes through p_ReplaceSpecialChar before URI encoding, so the substituted
		// text is what gets encoded; seq, cid and token are appended as in the other requests.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_ChatServer,"Say","c="+String.valueOf(m_c)+"&m="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(m_m))+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
