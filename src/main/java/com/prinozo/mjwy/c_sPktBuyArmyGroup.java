/*
 * Buys a new army group. The request names no group; the id comes back in the reply's ArmyGroupId
 * item and is passed to p_OnBuyArmyGroup. Errors go to p_OnArmyGroupError with both numeric
 * arguments set to 0, since no group id is known at that point.
 */
package com.prinozo.mjwy;

class c_sPktBuyArmyGroup extends c_sPktObj
{
	public final c_sPktBuyArmyGroup m_sPktBuyArmyGroup_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.BuyArmyGroup",0,0,error);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int gId=m_jsonPkt.p_GetItem3("ArmyGroupId",0);
		GameGlobals.g_gamecity.p_OnBuyArmyGroup("Game.BuyArmyGroup","",gId);
		return true;
	}
	public final int p_Send4()
	{
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BuyArmyGroup","cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&seq="+String.valueOf(m_seq)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
