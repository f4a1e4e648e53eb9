/*
 * Sets army group aId as city defender on the game server; success updates the CityDefender
 * property and gives p_OnSetGrassionArmy both the new and the previous defender.
 */
package com.prinozo.mjwy;

class c_sPktSetCityDefender extends c_sPktObj
{
	public final c_sPktSetCityDefender m_sPktSetCityDefender_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	int m_aId=0;
	@Override
	public final int p_OnError(String bj_data_err)
	{
		// On failure the previous-defender argument is simply 0.
		GameGlobals.g_gamecity.p_OnSetGrassionArmy("Game.SetCityDefender",bj_data_err,m_aId,0);
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		int t_old=0;
		// This read must happen before the write below, or the callback would get the new id
		// twice; for example, changing defender 4 to 9 reports (9, 4).
		t_old=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender");
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CityDefender",m_aId,0);
		GameGlobals.g_gamecity.p_OnSetGrassionArmy("Game.SetCityDefender","",m_aId,t_old);
		return true;
	}
	public final int p_Send6(int t_aId)
	{
		m_aId=t_aId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SetCityDefender","aId="+String.valueOf(m_aId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
