/*
 * Sends a BabelSetAutoDraft request carrying the value a. That value is copied into the battle
 * configuration's m_BabelAutoDraft only once a reply arrives through p_OnRecv. On error the
 * configuration is left unchanged and the failure is only logged.
 */
package com.prinozo.mjwy;

class c_sPktBabelSetAutoDraft extends c_sPktObj
{
	int m_a=0;
	public final c_sPktBabelSetAutoDraft m_sPktBabelSetAutoDraft_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_game.m_battleCfg.m_BabelAutoDraft=m_a;
		return true;
	}
	public final int p_Send6(int a)
	{
		this.m_a=a;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelSetAutoDraft","seq="+String.valueOf(m_seq)+"&a="+String.valueOf(m_a)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
