/*
 * Requests a guild technology upgrade and reports the result to
 * g_gamecity.p_OnReceiveUpdateGuildTech. p_Send6 stores the id in m_techid and sends it as tId.
 * Success echoes that id with an empty error string, while an error passes the error text and -1
 * instead.
 */
package com.prinozo.mjwy;

class c_sPktUpdateGuildTech extends c_sPktObj{
	int m_techid=0;
	public final c_sPktUpdateGuildTech m_sPktUpdateGuildTech_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnReceiveUpdateGuildTech("Game.UpdateGuildTech", pError, -1);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnReceiveUpdateGuildTech("Game.UpdateGuildTech", "", m_techid);
		return true;
	}
	public final int p_Send6(int techid){
		m_techid=techid;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"UpdateGuildTech","seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&tId="+String.valueOf(m_techid)+"&token="+GameGlobals.g_gamenet.m_Token,1);
		return 0;
	}
}
