/*
 * Fetches the army groups for the character tcId and forwards them to the city's
 * p_OnReceivePlayerArmyGroups along with that id. m_tcId is set in p_Send6 and reused by both
 * callbacks, so the receiver knows which character the reply concerns. Failure passes the error
 * text and a null array. Success passes an empty error and the ArmyGroups item cast to an array.
 */
package com.prinozo.mjwy;

class c_sPktGetPlayerArmyGroups extends c_sPktObj
{
	int m_tcId;
	public c_sPktGetPlayerArmyGroups()
	{
		super();
		m_tcId=0;
	}
	public final c_sPktGetPlayerArmyGroups m_sPktGetPlayerArmyGroups_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	final public int p_Send6(int tcId)
	{
		m_tcId=tcId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GetPlayerArmyGroups","tcId="+String.valueOf(m_tcId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
	final public int p_OnError(String errinfo)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+errinfo);
		GameGlobals.g_gamecity.p_OnReceivePlayerArmyGroups("Game.GetPlayerArmyGroups",errinfo,m_tcId,null);
		return 0;
	}
	final public boolean p_OnRecv()
	{
		c_JSONArray jarr=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("ArmyGroups"));
		GameGlobals.g_gamecity.p_OnReceivePlayerArmyGroups("Game.GetPlayerArmyGroups","",m_tcId,jarr);
		return true;
	}
}
