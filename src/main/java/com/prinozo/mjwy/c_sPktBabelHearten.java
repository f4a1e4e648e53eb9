/*
 * Sends a BabelHearten request and passes the result to the city handler: the error text on
 * failure, an empty string on success. Unlike the other packets here, p_OnError writes nothing to
 * the log before calling the handler.
 */
package com.prinozo.mjwy;

class c_sPktBabelHearten extends c_sPktObj
{
	public final c_sPktBabelHearten m_sPktBabelHearten_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamecity.p_OnReceiveBabelHearten("Game.BabelHearten",error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveBabelHearten("Game.BabelHearten","");
		return true;
	}
	public final int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelHearten","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
