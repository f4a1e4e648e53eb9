/*
 * Sends an AutoDraft request for one id and updates the city from the reply. On success it copies
 * Food and BP into the game properties, refreshes the top bar when the scene id is 6 or 7, and
 * passes the Val array to p_OnDraftComplete. On error it passes null instead and may ask for a
 * resource refresh.
 */
package com.prinozo.mjwy;

class c_sPktAutoDraft extends c_sPktObj
{
	int m_aId=0;
	public final c_sPktAutoDraft m_sPktAutoDraft_new()
	{
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String error)
	{
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnDraftComplete("Game.AutoDraft",error,0,0,m_aId,null);
		// Only the codes NotEnoughResource and ResourceIsChanged trigger p_SendGetResource; any
		// other text, including an empty string, does not.
		if(error.length()>0){
			if(error.compareTo("NotEnoughResource")==0 || error.compareTo("ResourceIsChanged")==0){
				GameGlobals.g_gamenet.p_SendGetResource(false);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv()
	{
		// If the city object is missing, the reply is only logged and is still reported as handled
		// by returning true.
		if(GameGlobals.g_gamecity==null)
		{
			GameGlobals.g_gamenet.p_WriteLog("Error:!!!!!!sPktAutoDraft,------>gamecity = Null");
		}else
		{
			c_JSONArray tArray=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Val"));
			// The properties are set before the top bar is updated and before the city handler
			// runs, so both see the values from this reply.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Food",m_jsonPkt.p_GetItem3("Food",0),0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",m_jsonPkt.p_GetItem3("BP",0),0);
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7)
			{
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
			GameGlobals.g_gamecity.p_OnDraftComplete("Game.AutoDraft","",0,0,m_aId,tArray);
		}
		return true;
	}
	public final int p_Send6(int aId)
	{
		this.m_aId=aId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"AutoDraft","aId="+String.valueOf(m_aId)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
