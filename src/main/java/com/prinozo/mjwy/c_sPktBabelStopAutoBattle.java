/*
 * Asks the server to stop the automatic Babel battle, logs any error, and hands the result to
 * p_OnBabelStopStopAutoBattle. The handler gets the error text on failure or an empty string on
 * success. The request holds nothing beyond the sequence number, character id and token.
 */
package com.prinozo.mjwy;

class c_sPktBabelStopAutoBattle extends c_sPktObj
{
	public final c_sPktBabelStopAutoBattle m_sPktBabelStopAutoBattle_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnBabelStopStopAutoBattle("Game.BabelStopAutoBattle",error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnBabelStopStopAutoBattle("Game.BabelStopAutoBattle","");
		return true;
	}
	public final int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelStopAutoBattle","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
