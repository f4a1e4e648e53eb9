/*
 * Sends a comment of type t with a body to the chat server and reports the error text, or none on
 * success, to g_gamecity.p_OnReceiveSendComment.
 */
package com.prinozo.mjwy;

class c_sPktSendComment extends c_sPktObj
{
	public final c_sPktSendComment m_sPktSendComment_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_t=0;
	String m_body="";
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnReceiveSendComment("Game.SendComment",bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveSendComment("Game.SendComment","");
		return true;
	}
	public final int p_Send11(int t_t,String t_body)
	{
		m_t=t_t;
		m_body=t_body;
		// The body is run through p_ReplaceSpecialChar and then URI-encoded, while t is sent as a
		// plain number.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_ChatServer,"SendComment","t="+String.valueOf(m_t)+"&body="+bb_uri.g_EncodeURIComponent(GameGlobals.g_gameconfig.p_ReplaceSpecialChar(m_body))+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
