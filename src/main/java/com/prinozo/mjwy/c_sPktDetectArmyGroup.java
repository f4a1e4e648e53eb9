/*
 * Asks the game server to detect one army group. On reply, it hands the returned heroes, march
 * type and combat to the city and charges the detection price in CP. p_Send6 records the group id
 * so both reply paths can report it.
 */
package com.prinozo.mjwy;

class c_sPktDetectArmyGroup extends c_sPktObj{
	int m_aId = 0;
	public final c_sPktDetectArmyGroup m_sPktDetectArmyGroup_new(){
		super.m_sPktObj_new();
		return this;
	}
	@Override
	public final int p_OnError(String err){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+err);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.DetectArmyGroup", this.m_aId, 0, err);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		c_JSONArray heros = bb_std_lang.as(c_JSONArray.class, this.m_jsonPkt.p_GetItem("Heros"));
		// Missing MarchType or Combat values default to 0 rather than failing.
		int marchType = this.m_jsonPkt.p_GetItem3("MarchType", 0);
		int combat = this.m_jsonPkt.p_GetItem3("Combat", 0);
		
		GameGlobals.g_gamecity.p_OnUpdatePlayerArmyHeros(this.m_aId, heros, marchType, combat);

		// The charge is applied locally from the configured price after the city update. For
		// example, CP 100 with price 20 becomes 80, and the market is told 20 was spent with 80
		// left, read back after the set.
		int newCp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-GameGlobals.g_gameconfig.m_DetectArmyGroupPrice;
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP", newCp, 0);
		GameGlobals.g_game.m_market.p_OnCoinLost("Game.DetectArmyGroup", "CP", GameGlobals.g_gameconfig.m_DetectArmyGroupPrice, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		return true;
	}
	public final int p_Send6(int aId){
		this.m_aId = aId;
		this.p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer, "DetectArmyGroup", "aId="+String.valueOf(this.m_aId)+"&seq="+String.valueOf(this.m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token, 0);
		return 0;
	}
}
