/*
 * Sends an AbandonTerritory request for one map cell and reacts to the reply. p_Send7 records the
 * coordinates before sending, because both callbacks read them. p_OnError hands them to the city's
 * territory error handler along with the error text. p_OnRecv asks again for resources and then
 * for map data at that same cell.
 */
package com.prinozo.mjwy;

class c_sPktAbandonTerritory extends c_sPktObj
{
	int m_x=0;
	int m_y=0;
	public final c_sPktAbandonTerritory m_sPktAbandonTerritory_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnTerritoryError("Game.AbandonTerritory",m_x,m_y,error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamenet.p_SendGetResource(false);
		GameGlobals.g_gamenet.p_SendGetMap2(m_x,m_y);
		return true;
	}
	public final int p_Send7(int x,int y)
	{
		this.m_x=x;
		this.m_y=y;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"AbandonTerritory","x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
