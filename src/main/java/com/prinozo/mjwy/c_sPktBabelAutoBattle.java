/*
 * Starts an automatic Babel battle, sending both aId and tLv with the usual sequence, character id
 * and token. p_Send7 stores both values on the object. Both callbacks pass m_aId to
 * p_OnBabelBattle, with either the error text or an empty string.
 */
package com.prinozo.mjwy;

class c_sPktBabelAutoBattle extends c_sPktObj
{
	int m_aId=0;
	int m_tLv=0;
	public final c_sPktBabelAutoBattle m_sPktBabelAutoBattle_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnBabelBattle("Game.BabelAutoBattle",error,m_aId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnBabelBattle("Game.BabelAutoBattle","",m_aId);
		return true;
	}
	public final int p_Send7(int aId,int tLv)
	{
		this.m_aId=aId;
		this.m_tLv=tLv;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelAutoBattle","seq="+String.valueOf(m_seq)+"&aId="+String.valueOf(m_aId)+"&tLv="+String.valueOf(m_tLv)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
