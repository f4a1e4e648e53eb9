/*
 * Sends GoStation to move an army group to x,y and, on success, records a march with action 2. It
 * then deducts the food and CP costs that the caller passed to p_Send15. The costs come from the
 * caller, not from the reply, and are kept in fields until the reply arrives.
 */
package com.prinozo.mjwy;

class c_sPktGoStation extends c_sPktObj{
	int m_aId=0;
	int m_x=0;
	int m_y=0;
	int m_s=0;
	int m_foodCost=0;
	int m_cpCost=0;
	public final c_sPktGoStation m_sPktGoStation_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GoStation",m_aId,-1,error);
		// Only NotEnoughFood triggers a resource refresh; any other error is just logged and
		// reported.
		if(error.length()>0 && error.compareTo("NotEnoughFood")==0){
			GameGlobals.g_gamenet.p_SendGetResource(false);
		}
		return 0;
	}
	public final boolean p_OnRecv(){
		GameGlobals.g_gamecity.p_OnArmyGroupMarch(m_aId,m_x,m_y,2,m_jsonPkt.p_GetItem3("Time",0));
		boolean isChange=false;
		// Food is deducted only for a positive cost, while GoAttack deducts any nonzero cost.
		if(m_foodCost>0){
			int k=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food");
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Food",k-m_foodCost,0);
			isChange=true;
		}
		// CP is charged only when speedup is requested; a nonzero cpCost with s=0 leaves CP
		// unchanged.
		if(m_s!=0 && m_cpCost!=0){
			int k=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP");
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",k-m_cpCost,0);
			GameGlobals.g_game.m_market.p_OnCoinLost("Game.GoStation","CP",m_cpCost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			isChange=true;
		}
		if(isChange==true){
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				c_sGsMap tempGs=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				tempGs.m_mapTopBar.p_Update();
			}
		}
		return true;
	}
	public final int p_Send15(int army,int x,int y,int speedup,int foodCost,int cpCost){
		m_aId=army;
		m_x=x;
		m_y=y;
		m_s=speedup;
		m_foodCost=foodCost;
		m_cpCost=cpCost;
		// Unlike GoAttack, no formation or force parameter is sent.
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GoStation","aId="+String.valueOf(m_aId)+"&x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&s="+String.valueOf(m_s)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
