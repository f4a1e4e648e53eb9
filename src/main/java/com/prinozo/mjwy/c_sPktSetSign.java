/*
 * Sets the player's sign text on the game server; on success it stores the text in the Sign
 * property, and both outcomes call g_gamecity.p_OnReceiveSetSign with that text.
 */
package com.prinozo.mjwy;

class c_sPktSetSign extends c_sPktObj
{
	public final c_sPktSetSign m_sPktSetSign_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	String m_s="";
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		GameGlobals.g_gamecity.p_OnReceiveSetSign("Game.SetSign",bj_data_err,m_s);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.m_GameProperty.p_SetStringValue("Sign",m_s,0);
		GameGlobals.g_gamecity.p_OnReceiveSetSign("Game.SetSign","",m_s);
		return true;
	}
	public final int p_Send9(String t_s)
	{
		m_s=t_s;
		// The sign is URI-encoded but, unlike the chat and mail bodies, it is not passed through
		// p_ReplaceSpecialChar.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SetSign","s="+bb_uri.g_EncodeURIComponent(m_s)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
