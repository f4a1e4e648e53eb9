/*
 * Saves a favourite-location list string on the game server; success is only logged, while failure
 * shows a localized error message in the current game scene.
 */
package com.prinozo.mjwy;

class c_sPktSetFavLocation extends c_sPktObj
{
	public final c_sPktSetFavLocation m_sPktSetFavLocation_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	String m_text="";
	@Override
	public final int p_OnError(String bj_data_err)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+bj_data_err);
		// The server's error is turned into display text through g_langmgr.p_Get3 under the
		// Game.SetFavLocation key before the scene shows it.
		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error","Game.SetFavLocation",bj_data_err,false),2000,0,100);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		GameGlobals.g_gamenet.p_WriteLog("SetFavLocation.............");
		return true;
	}
	public final int p_Send9(String t_text)
	{
		m_text=t_text;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"SetFavLocation","lst="+m_text+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
