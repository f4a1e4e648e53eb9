/*
 * Sends a draft request for a hero. Once the server accepts it, the food and BP costs the caller
 * passed to p_Send8 are subtracted from the city's properties, the map top bar is refreshed when a
 * map scene is shown, and the city is notified. The costs come from the caller, not from the
 * reply.
 */
package com.prinozo.mjwy;

class c_sPktDraft extends c_sPktObj{
	int m_hId = 0;
	int m_num = 0;
	int m_foodCost = 0;
	int m_bpCost = 0;
	public final c_sPktDraft m_sPktDraft_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnDraftComplete("Game.Draft", err, this.m_hId, this.m_num, 0, null);
		// After a NotEnoughResource or ResourceIsChanged refusal, a fresh resource fetch is sent
		// so the local totals can be brought back in line.
		if(err.length() > 0&&(err.compareTo("NotEnoughResource") == 0||err.compareTo("ResourceIsChanged") == 0)){
			GameGlobals.g_gamenet.p_SendGetResource(false);
		}
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity==null) {
			GameGlobals.g_gamenet.p_WriteLog("Error:"+"!!!!!!sPktDraft,------>gamecity = Null");
		}else {
			int food = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food");
			// For example, Food 500 with a food cost of 120 leaves 380; BP is reduced the same way
			// with the BP cost.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Food", food-this.m_foodCost, 0);
			int bp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP");
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP", bp-this.m_bpCost, 0);
			// Only scenes 6 and 7 are cast to the map scene type, so any other scene skips the
			// top-bar refresh.
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
			GameGlobals.g_gamecity.p_OnDraftComplete("Game.Draft", "", this.m_hId, this.m_num, 0, null);
		}
		return true;
	}
	public final int p_Send8(int hId, int num, int foodCost, int bpCost){
		this.m_hId = hId;
		this.m_num = num;
		this.m_foodCost = foodCost;
		this.m_bpCost = bpCost;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "Draft", "hId="+String.valueOf(this.m_hId)+"&num="+String.valueOf(this.m_num)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 0);
		return 0;
	}
}
