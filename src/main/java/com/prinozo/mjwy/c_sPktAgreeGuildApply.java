/*
 * Accepts a guild application from another character. p_Send13 keeps both the applicant's id and
 * name for the success callback, although only the id goes into the request.
 */
package com.prinozo.mjwy;

class c_sPktAgreeGuildApply extends c_sPktObj
{
	int m_tcid=0;
	String m_name="";
	public final c_sPktAgreeGuildApply m_sPktAgreeGuildApply_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		// On error the handler gets -1 and an empty name instead of the stored values, so the
		// error text is the only detail it receives about which request failed.
		GameGlobals.g_gamecity.p_OnReceiveAgreeGuildApply("Game.AgreeGuildApply",error,-1,"");
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamecity.p_OnReceiveAgreeGuildApply("Game.AgreeGuildApply","",m_tcid,m_name);
		return true;
	}
	public final int p_Send13(String name,int tcid)
	{
		this.m_tcid=tcid;
		this.m_name=name;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"AgreeGuildApply","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tcid="+String.valueOf(m_tcid)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
