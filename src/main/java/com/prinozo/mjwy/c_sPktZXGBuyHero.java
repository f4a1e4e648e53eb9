/*
 * Buys with pId and a free flag, then charges the known cost locally once the server accepts.
 * p_Send3 stores the cost and the id; the free flag is only sent. On success, CP drops by m_cost,
 * the market is told of the coin loss, and the city gets the reply's Heros array.
 */
package com.prinozo.mjwy;

class c_sPktZXGBuyHero extends c_sPktObj{
	int m_cost=0;
	int m_pId=0;
	public final c_sPktZXGBuyHero m_sPktZXGBuyHero_new(){
		super.m_sPktObj_new();
		return this;				
	}
	@Override
	public final int p_OnError(String pError){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+pError);
		GameGlobals.g_gamecity.p_OnRecvZXGBuyHero("Game.ZXGBuyHero", pError, m_pId, null);
		return 0;
	}
	@Override
	public final boolean p_OnRecv(){
		// For example, with CP at 500 and m_cost at 120, CP becomes 380, and p_OnCoinLost receives
		// 120 and 380.
		int cp=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
		cp-=m_cost;
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP", cp, 0);
		GameGlobals.g_game.m_market.p_OnCoinLost("Game.ZXGBuyHero", "CP", m_cost, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		c_JSONArray hero=bb_std_lang.as(c_JSONArray.class,m_jsonPkt.p_GetItem("Heros"));
		GameGlobals.g_gamecity.p_OnRecvZXGBuyHero("Game.ZXGBuyHero","", m_pId,hero);
		// Only scenes 6 and 7 are cast to c_sGsMap, so that their top bar can redraw with the new
		// CP.
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			c_sGsMap map=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			map.m_mapTopBar.p_Update();
		}
		return  true;
	}
	public final int p_Send3(int pId,int free,int cost){
		m_cost=cost;
		m_pId=pId;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"ZXGBuyHero","seq="+String.valueOf(m_seq)+"&pId="+String.valueOf(pId)+"&free="+String.valueOf(free)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
