/*
 * Sends mail to a named recipient through the game server; error and success both go to
 * g_gamecity.p_OnReceiveSendMail with the recipient, and success also records the send time.
 */
package com.prinozo.mjwy;

class c_sPktSendMail extends c_sPktObj
{
	public final c_sPktSendMail m_sPktSendMail_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	String m_too="";
	String m_body="";
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnReceiveSendMail("Game.SendMail",bj_data_err,m_too);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamenet.p_WriteLog("SendMail.............");
		GameGlobals.g_gamecity.p_OnReceiveSendMail("Game.SendMail","",m_too);
		// Set only after a successful reply, so m_lastSendMailTick marks the last accepted mail
		// rather than the last attempt.
		GameGlobals.g_gamenet.m_lastSendMailTick=NativeTime.GetTickCount();
		return true;
	}
	public final int p_Send21(String t_too,String t_body)
	{
		m_too=t_too;
		m_body=t_body;
		// The recipient is URI-encoded as given, while the body first goes through
		// p_ReplaceSpecialChar; the query parameter is named to and is held in m_too.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SendMail","to="+bb_uri.g_EncodeURIComponent(m_too)+"&body="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(m_body))+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
