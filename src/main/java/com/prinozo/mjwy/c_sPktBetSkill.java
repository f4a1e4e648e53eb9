/*
 * Sends a BetSkill request for the id that p_Send6 stores in m_bId and, once a reply arrives,
 * charges that entry's Soul cost locally.
 */
package com.prinozo.mjwy;

class c_sPktBetSkill extends c_sPktObj
{
	int m_bId=0;
	public final c_sPktBetSkill m_sPktBetSkill_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnReceiveBetSkill("Game.BetSkill",error,null,m_bId);
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		// The new Soul value is the current property minus the m_Soul cost that the game config
		// lists for m_bId. For example, 120 Soul and a cost of 30 leaves 90. The deduction happens
		// before the scene check, so it applies in every scene.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Soul",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Soul")-GameGlobals.g_gameconfig.p_GetBetSkill(m_bId).m_Soul,0);
		c_JSONArray tArray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Val"));
		// The city handler and the top bar update run only when the scene id is 6 or 7, so in
		// other scenes the Val array is read but not delivered.
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7)
		{
			GameGlobals.g_gamecity.p_OnReceiveBetSkill("Game.BetSkill","",tArray,m_bId);
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		return true;
	}
	public final int p_Send6(int bId)
	{
		this.m_bId=bId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"BetSkill","bId="+String.valueOf(m_bId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
