/*
 * Runs a manual Babel battle for the m_aId that p_Send6 stores for the callbacks. On success the
 * whole reply packet goes to the battle configuration first, so its data is in place before the
 * city is told through p_OnBabelBattle. The error path skips that step.
 */
package com.prinozo.mjwy;

class c_sPktBabelManualBattle extends c_sPktObj
{
	int m_aId=0;
	public final c_sPktBabelManualBattle m_sPktBabelManualBattle_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnBabelBattle("Game.BabelManualBattle",error,m_aId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_game.m_battleCfg.p_OnBabelBattle2(m_aId,m_jsonPkt);
		GameGlobals.g_gamecity.p_OnBabelBattle("Game.BabelManualBattle","",m_aId);
		return true;
	}
	public final int p_Send6(int aId)
	{
		this.m_aId=aId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BabelManualBattle","seq="+String.valueOf(m_seq)+"&aId="+String.valueOf(m_aId)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
