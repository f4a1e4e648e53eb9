/*
 * Applies to join the guild whose id p_Send6 stores in m_gId and sends as gid. On success that id
 * is echoed to the city handler. The error path passes -1 in its place, so a negative id together
 * with error text signals failure.
 */
package com.prinozo.mjwy;

class c_sPktApplyForGuild extends c_sPktObj
{
	int m_gId=0;
	public final c_sPktApplyForGuild m_sPktApplyForGuild_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveApplyForGuild("Game.ApplyForGuild",error,-1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveApplyForGuild("Game.ApplyForGuild","",m_gId);
		return true;
	}
	public final int p_Send6(int gId)
	{
		this.m_gId=gId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ApplyForGuild","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&gid="+String.valueOf(m_gId)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
