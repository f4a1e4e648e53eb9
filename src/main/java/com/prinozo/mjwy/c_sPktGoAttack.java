/*
 * Sends the GoAttack request that marches an army group to map cell x,y, and applies the result
 * locally. p_Send16 stores its arguments in fields before sending, and p_OnRecv or p_OnError later
 * read those same fields, so the fields are the only link between a request and its reply. On
 * success the march is recorded, food and CP are deducted and task counters go up. On error the
 * failure is reported, and some errors also request fresh data.
 */
package com.prinozo.mjwy;

class c_sPktGoAttack extends c_sPktObj{
	int m_aId=0;
	int m_x=0;
	int m_y=0;
	int m_s=0;
	int m_t=0;
	int m_force=0;
	int m_foodCost=0;
	int m_cpCost=0;
	public final c_sPktGoAttack m_sPktGoAttack_new(){
		super.m_sPktObj_new();
		return this;
	}
	public final int p_OnError(String error){
		GameGlobals.g_gamenet.p_WriteLog("Error:"+error);
		GameGlobals.g_gamecity.p_OnArmyGroupError("Game.GoAttack",m_aId,-1,error);
		// Each recognised error requests fresh data: resources for NotEnoughFood, the army group
		// for ArmyGroupNotFree, and the target map area for the three target errors; any other
		// error is only logged and reported.
		if(error.length()>0){
			if(error.compareTo("NotEnoughFood")==0){
				GameGlobals.g_gamenet.p_SendGetResource(false);
			}else if(error.compareTo("ArmyGroupNotFree")==0){
				GameGlobals.g_gamenet.p_SendGetArmyGroup(m_aId);
			}else if(error.compareTo("TargetInProtected")==0 || error.compareTo("CannotExecute")==0 || error.compareTo("Exile")==0){
				GameGlobals.g_gamenet.p_SendGetMap2(m_x,m_y);
			}
		}
		return 0;
	}
	public final boolean p_OnRecv(){
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetProtect(null)){
			GameGlobals.g_gamenet.p_SendGetProperty("Protect",false,false);
		}
		// The march action passed on is m_t, the action the caller gave to p_Send16, and the
		// reply's Time item defaults to 0 when absent.
		GameGlobals.g_gamecity.p_OnArmyGroupMarch(m_aId,m_x,m_y,m_t,m_jsonPkt.p_GetItem3("Time",0));
		boolean isChange=false;
		if(m_foodCost!=0){
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Food",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Food")-m_foodCost,0);
			isChange=true;
		}
		if(m_force!=0){
			int k=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("ForceMarchToday");
			// The force-march price is added to m_cpCost, so the CP deduction below covers both
			// costs; the price uses today's count k read before it is incremented, e.g. with k=2
			// the price for 2 is charged and the counter becomes 3.
			m_cpCost+=GameGlobals.g_gameconfig.p_GetMarchForcePrice(k);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("ForceMarchToday",k+1,0);
		}
		if(m_cpCost!=0){
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-m_cpCost,0);
			GameGlobals.g_game.m_market.p_OnCoinLost("Game.GoAttack","CP",m_cpCost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			isChange=true;
		}
		if(m_s!=0){
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("SpeedUp",1);
		}
		// Action 3 counts toward the AttackCity task, and every other action counts as
		// AttackResource.
		if(m_t==3){
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("AttackCity",1);
		}else{
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("AttackResource",1);
		}
		if(isChange==true){
			// The top bar is refreshed only when food or CP changed and the scene id is 6 or 7, in
			// which case the scene is cast to c_sGsMap.
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				c_sGsMap tempGs=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
				tempGs.m_mapTopBar.p_Update();
			}
		}
		return true;
	}
	public final int p_Send16(int army,int x,int y,int action,int speedup,String formation,int force,int foodCost,int cpCost){
		m_aId=army;
		m_x=x;
		m_y=y;
		m_s=speedup;
		m_t=action;
		m_force=force;
		m_foodCost=foodCost;
		m_cpCost=cpCost;
		p_SendData(GameGlobals.g_gamenet.m_CurrentServer.m_GameServer,"GoAttack","aId="+String.valueOf(m_aId)+"&x="+String.valueOf(m_x)+"&y="+String.valueOf(m_y)+"&f="+formation+"&s="+String.valueOf(m_s)+"&force="+String.valueOf(force)+"&seq="+String.valueOf(m_seq)+"&cid="+String.valueOf(GameGlobals.g_gamenet.m_CharacterId)+"&token="+GameGlobals.g_gamenet.m_Token,0);
		return 0;
	}
}
