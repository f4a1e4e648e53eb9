/*
 * Fetches territories for the character tcId through the server request named GetTerritories. The
 * Territories array and that id go to the city's p_OnRecvGetPlayerTerritories. m_tcId is recorded
 * in p_Send6, so success and error report the same id. On error, the array is null and the error
 * text replaces the empty string.
 */
package com.prinozo.mjwy;

class c_sPktGetPlayerTerritories extends c_sPktObj
{
	int m_tcId;
	public c_sPktGetPlayerTerritories()
	{
		super();
		m_tcId=0;
	}
	public final c_sPktGetPlayerTerritories m_sPktGetPlayerTerritories_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send6(int tcId)
	{
		m_tcId=tcId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetTerritories","tcId="+String.valueOf(m_tcId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		GameGlobals.g_gamecity.p_OnRecvGetPlayerTerritories("Game.GetPlayerTerritories",errinfo,m_tcId,null);
		return 0;
	}
	final public boolean p_OnRecv()
	{
		GameGlobals.g_gamenet.p_WriteLog("GetTerritories.............");
		c_JSONArray jarr=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Territories"));
		GameGlobals.g_gamecity.p_OnRecvGetPlayerTerritories("Game.GetPlayerTerritories","",m_tcId,jarr);
		return true;
	}
}
