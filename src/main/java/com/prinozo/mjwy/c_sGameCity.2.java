package com.prinozo.mjwy;

// Lookups of army groups, buildings, players, guilds and world map nodes, plus handlers for
// battle, babel and purchase events.
// Members used here but declared elsewhere in this class:
//   public final int p_Clear2()
//   public final int p_OnUpdateBuildByData(int, int, int, int)
//   public final c_sWorldNode p_OnUpdateWorldMapNode(int, int, int, int, int, int, int, int, int)
class c_sGameCity extends Object{
	c_sGameProperty m_GameProperty=new c_sGameProperty().m_sGameProperty_new();
	c_IntMap3 m_BuildingMap=new c_IntMap3().m_IntMap_new();
	
	c_IntMap3 m_GemBagMap=new c_IntMap3().m_IntMap_new();
	c_IntMap3 m_TerritoryMap=new c_IntMap3().m_IntMap_new();
	c_IntMap4 m_WorldNodeMap=new c_IntMap4().m_IntMap_new();
	c_IntMap5 m_GuildMap=new c_IntMap5().m_IntMap_new();
	c_IntMap7 m_PlayerMap=new c_IntMap7().m_IntMap_new();
	c_IntMap8 m_PlayerHeroMap=new c_IntMap8().m_IntMap_new();
	c_IntMap9 m_PlayerArmyMap=new c_IntMap9().m_IntMap_new();
	c_IntMap10 m_TerrainFriendMap=new c_IntMap10().m_IntMap_new();
	c_IntMap10 m_TerrainEnemyMap=new c_IntMap10().m_IntMap_new();
	c_IntMap11 m_RandomHeroPkts=new c_IntMap11().m_IntMap_new();
	c_IntMap9 m_ArmyGroupMap=new c_IntMap9().m_IntMap_new();
	c_List22 m_ArmyGroupList=new c_List22().m_List_new();
	c_sBag m_CardsBag=new c_sBag().m_sBag_new();
	c_IntMap14 m_instanceSavMap=new c_IntMap14().m_IntMap_new();
	c_sRankManager m_RankMgr=new c_sRankManager().m_sRankManager_new();
	c_List30 m_GuildMyApplyList=new c_List30().m_List_new();
	c_sTaskManage m_TaskMgr=new c_sTaskManage().m_sTaskManage_new();
	c_sConditionParser m_conditionParser=new c_sConditionParser().m_sConditionParser_new();
	c_GuildInfo m_GuildBaseInfo=new c_GuildInfo().m_GuildInfo_new();
	public final int p_EPRecoverRate(){
		int rate=1;
		if(GameGlobals.g_gamenet.m_sWeekDay==3){
			// Returns a multiplier of 1 or 2, and it can only be 2 when m_sWeekDay is 3.
			int t=(GameGlobals.g_gamenet.m_sWeekDay-1)*86400-86400+GameGlobals.g_gamenet.m_sHour*3600+GameGlobals.g_gamenet.m_sMin*60+GameGlobals.g_gamenet.m_sSec;
			if(t>=43200 && t<75600){
				rate=2;
			}
		}
		return rate;
	}
	public final c_sArmyGroup p_FindArmyGroupById(int id){
		c_Node32 node=m_ArmyGroupMap.p_FindNode2(id);
		return node != null ? node.p_Value() : null;
	}
	public final c_sArmyGroup p_FindArmyGroupByIndex(int index){
		return (index >= 0 && index < m_ArmyGroupList.p_Count()) ? m_ArmyGroupList.p_Get2(index) : null;
	}
	public final c_sBuildingObj p_FindBuildingByLoc(int loc){
		c_Node25 node=m_BuildingMap.p_FindNode2(loc);
		return (node == null) ? null : bb_std_lang.as(c_sBuildingObj.class, node.p_Value());
	}
	public final c_sSkillGem p_FindGemById(int Id){
		c_sObjData obj=m_GemBagMap.p_Get2(Id);
		return obj != null ? bb_std_lang.as(c_sSkillGem.class, obj) : null;
	}
	public final c_GuildInfo p_FindGuild(int id){
		// Id 0 never matches the player's own guild, even if GuildId is 0. The own guild comes
		// from m_GuildBaseInfo rather than m_GuildMap.
		if(id != 0 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") == id){
			return m_GuildBaseInfo;
		}
		c_Node27 node=m_GuildMap.p_FindNode2(id);
		return node!=null ? node.p_Value() : null;
	}
	/**
	 * The first name match in m_GuildMap wins. m_GuildBaseInfo is checked only when the map has no
	 * match. name must be non-null.
	 */
	public final c_GuildInfo p_FindGuildByName(String name){
		c_GuildInfo r=null;
		c_ValueEnumerator6 it1=m_GuildMap.p_Values().p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_GuildInfo guild=it1.p_NextObject();
			if(guild.m_Name.compareTo(name)==0){
				r=guild;
				break;
			}
		}
		if(r==null){
			if(GameGlobals.g_gamecity.m_GuildBaseInfo.m_Name.compareTo(name)==0){
				r=GameGlobals.g_gamecity.m_GuildBaseInfo;
			}
		}
		return r;
	}
	public final c_sPlayer p_FindPlayer(int id){
		c_Node29 node=m_PlayerMap.p_FindNode2(id);
		return node == null ? null : node.p_Value();
	}
	public final c_sArmyGroup p_FindPlayerArmy(int id){
		c_Node32 node=m_PlayerArmyMap.p_FindNode2(id);
		return node == null ? null : node.p_Value();
	}
	public final c_sPlayer p_FindPlayerByName(String Name){
		c_sPlayer r=null;
		c_ValueEnumerator8 it1=GameGlobals.g_gamecity.m_PlayerMap.p_Values().p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sPlayer p=it1.p_NextObject();
			// Name must be non-null. Only m_PlayerMap is searched; the local player is in it once
			// p_Init2 has run.
			if(Name.compareTo(p.m_GameProperty.p_GetStringValue("Name"))==0){
				r=p;
				break;
			}
		}
		return r;
	}
	public final c_sHero p_FindPlayerHero(int id){
		c_Node31 node=m_PlayerHeroMap.p_FindNode2(id);
		return node == null ? null : node.p_Value();
	}
	public final c_sRandomHeroPkt p_FindRandomHeroPkt(int id){
		return m_RandomHeroPkts.p_Get2(id);
	}
	/**
	 * Returns null when that cell has no entry in the chosen map.
	 */
	public final c_sTerrainArmyGroups p_FindTerrainArmys(int x, int y, int flag/*1=enemy, otherwise friend*/){
		c_sTerrainArmyGroups r=null;
		int posId= bb_sg_gamecity.g_CPos2PosId(x, y);
		if(flag==1){
			c_Node33 node= m_TerrainEnemyMap.p_FindNode2(posId);
			if(node != null){
				r=node.p_Value();
			}
		}else{
			c_Node33 node= m_TerrainFriendMap.p_FindNode2(posId);
			if(node != null){
				r=node.p_Value();
			}
		}
		return r;
	}
	public final c_sWorldNode p_FindTerritoryByCPos(int x, int y){
		int posId=bb_sg_gamecity.g_CPos2PosId(x, y);
		c_Node25 node=m_TerritoryMap.p_FindNode2(posId);
		return (node == null) ? null : bb_std_lang.as(c_sWorldNode.class, node.p_Value());
	}
	public final c_sWorldNode p_FindWorldMapNodeByCPos(int x, int y){
		int  posId=bb_sg_gamecity.g_CPos2PosId(x, y);
		c_Node26 node=m_WorldNodeMap.p_FindNode2(posId);
		return node != null ? node.p_Value() : (c_sWorldNode)null;
	}
	public final int p_GetAnyArmyGroupCombat(){
		int r=0;
		c_Enumerator19  it1=m_ArmyGroupList.p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sArmyGroup a=it1.p_NextObject();
			r+=a.p_GetCombatVal(true, true);
		}
		return r;
	}
	public final int p_GetArmyGroupMaxCombat(){
		int r=0;
		c_Enumerator19  it1=m_ArmyGroupList.p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sArmyGroup a=it1.p_NextObject();
			int val=a.p_GetCombatVal(true, true);
			if(val>r){
				r=val;
			}
		}
		return r;
	}
	/**
	 * For example, instance 12 at difficulty 3 is key 123. Difficulty must stay within 0 to 9, or
	 * keys of neighbouring instances collide.
	 */
	public final c_sInstanceData p_GetInstanceSav(int Difficulty, int InstanceId){
		// saves are keyed by instance id * 10 + difficulty
		return m_instanceSavMap.p_Get2(InstanceId * 10 + Difficulty);
	}
	public final int p_GetTerritoryOwnerId(int x, int y){
		c_sWorldNode node1=p_FindWorldMapNodeByCPos(x, y);
		// The owner is read from the world node map, not the territory map. It is 0 when no node
		// exists at the position.
		return (node1 == null) ? 0 : node1.m_OwnerId;
	}
	public final String p_GetWallArmyDes(){
		c_Enumerator19  it1= m_ArmyGroupList.p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sArmyGroup a=it1.p_NextObject();
			if(a.m_id==m_GameProperty.p_GetIntValue("CityDefender")){
				// The wall slot is shown 1-based, so m_index 0 appears as "1".
				return bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallCurrentVal",false), "{VAL}", String.valueOf(a.m_index+1));
			}
		}
		return GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallCurrentNull",false);
	}
	public final int p_Init2(){
		GameGlobals.g_WriteLog("gamecity Init.....");
		// Clearing first lets a repeated init start from empty maps and lists.
		p_Clear2();
		m_CardsBag.p_Init2();
		m_conditionParser.p_Init2();
		m_TaskMgr.p_Init2();
		// These four buildings use loc -10000 minus their type, with level 99.
		p_OnUpdateBuildByData(-10009, 9, 99, 0);
		p_OnUpdateBuildByData(-10010, 10, 99, 0);
		p_OnUpdateBuildByData(-10011, 11, 99, 0);
		p_OnUpdateBuildByData(-10012, 12, 99, 0);
		m_RankMgr.p_Init2();
		// The apply list is pre-filled with m_GuildApplyToplimit empty (0, 0) slots, so it always
		// has that many entries.
		for(int i = 0; i < GameGlobals.g_gameconfig.m_GuildApplyToplimit; i+=1){
			c_ApplyInfo applyinfo=new c_ApplyInfo().m_ApplyInfo_new();
			applyinfo.p_Init18(0, 0);
			m_GuildMyApplyList.p_AddLast30(applyinfo);
		}
		c_sPlayer p=new c_sPlayer().m_sPlayer_new(GameGlobals.g_gamenet.m_CharacterId);
		// The local player shares this city's property object, so property changes are seen
		// through either reference.
		p.m_GameProperty=m_GameProperty;
		m_PlayerMap.p_Add9(GameGlobals.g_gamenet.m_CharacterId, p);
		c_ValueEnumerator30 it1=GameGlobals.g_gameconfig.m_WorldCityPosMap.p_Values().p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sLandResource l=it1.p_NextObject();
			// DP is passed for both DP arguments, so every configured city node starts at its full
			// value.
			p_OnUpdateWorldMapNode(l.m_X, l.m_Y, l.m_BuildingId, l.m_Level, l.m_DP, l.m_DP, 0, 0, 0);
		}
		return 0;
	}
	public final float p_MarchFoodRate(){
		float foodRate=1.0f;
		if(GameGlobals.g_gamenet.m_sWeekDay==5){
			// Weekday 5 halves march food cost.
			foodRate=0.5f;
		}
		return foodRate;
	}
	public final float p_MarchTimeEvtRate(){
		float timeRate=1.0f;
		if(GameGlobals.g_gamenet.m_sWeekDay==2){
			// Weekday 2 halves the march time rate.
			timeRate=0.5f;
		}
		return timeRate;
	}
	public final int p_OnArmyGroupError(String evtname, int armyId, int errorCode, String errorText){
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(form1!=null){
			bb_std_lang.as(c_sArmyGroupForm.class, form1).p_OnArmyGroupError(evtname,armyId, errorCode, errorText);
		}
		if(evtname.compareTo("Game.Practice")==0 || evtname.compareTo("Game.StopPractice")==0){
			c_sLv2BaseForm  form2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(112,true);
			if(form2!=null){
			bb_std_lang.as(c_sPracticeForm.class, form2).p_OnUpdateArmyGroup2(evtname,errorText,armyId);
			}
		}
		return 0;
	}
	public final int p_OnArmyGroupMarch(int id, int toX, int toY, int action, int time){
		c_sArmyGroup a=p_FindArmyGroupById(id);
		if(a==null){
			bb_std_lang.error("NOT FOUND army:"+String.valueOf(id));
		}
		// State 1 is set together with the target, action and time. m_updateTick records the tick
		// at which time was received.
		a.m_state=1;
		a.m_marchAct=action;
		a.m_toX=toX;
		a.m_toY=toY;
		a.m_time=time;
		a.m_updateTick=NativeTime.GetTickCount();
		GameGlobals.g_timemgr.p_AddArmyEvent(time,id,1);
		c_sLv2BaseForm form2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(form2!=null){
			bb_std_lang.as(c_sArmyGroupForm.class, form2).p_OnArmyGroupsUpdate(id,0,0,0,-1);
		}
		// The map object is refreshed only in scene 7, and only after that scene has loaded.
		if(GameGlobals.g_game.m_gameSceneId==7 && GameGlobals.g_game.m_gameScene.m_isLoaded){
			bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_OnArmyMarchObjUpdate(id);
		}
		return 0;
	}
	public final int p_OnBabelBattle(String evtname, String errorText, int errorCode){
		// Auto battle sets state 2 and manual sets state 1. Other event names leave the state
		// unchanged.
		if(evtname.compareTo("Game.BabelAutoBattle")==0){
			GameGlobals.g_game.m_battleCfg.m_BabelState=2;
		}else if(evtname.compareTo("Game.BabelManualBattle")==0){
			GameGlobals.g_game.m_battleCfg.m_BabelState=1;
		}
		// errorCode is sent as the army group id to refetch.
		GameGlobals.g_gamenet.p_SendGetArmyGroup(errorCode);
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(form1!=null){
			bb_std_lang.as(c_sLv2Tower.class, form1).p_OnBabelBattle(evtname,errorText,errorCode);
		}
		return 0;
	}
	public final int p_OnBabelBattleResult(String evtname, String errorText){
		if(GameGlobals.g_game.m_gameSceneId==8){
			// A message is shown only when there is error text. The result panel is shown either
			// way, but only in scene 8.
			if(errorText.length()>0){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",evtname,errorText,false), 2000, 0, 100);
			}
			bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_battleGui.p_ShowResult(evtname,errorText);
		}
		return 0;
	}
	public final int p_OnBabelLeaveChallenges(String evtname, String errorText){
		// Babel state is reset only on success (empty errorText). The tower form is notified in
		// both cases.
		if(errorText.length()==0){
			GameGlobals.g_game.m_battleCfg.p_ResetBabel(false);
		}
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(form1!=null){
			bb_std_lang.as(c_sLv2Tower.class, form1).p_OnBabelLeaveChallenges(evtname,errorText);
		}
		return 0;
	}
	public final int p_OnBabelStopStopAutoBattle(String evtname, String errorText){
		GameGlobals.g_game.m_battleCfg.m_BabelState=1;
		// Only the first group in state 8 is refetched.
		c_Enumerator19 it1=m_ArmyGroupList.p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sArmyGroup a=it1.p_NextObject();
			if(a.m_state==8){
				GameGlobals.g_gamenet.p_SendGetArmyGroup(a.m_id);
				break;
			}
		}
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(form1!=null){
			bb_std_lang.as(c_sLv2Tower.class, form1).p_OnBabelStopStopAutoBattle(evtname,errorText);
		}
		return 0;
	}
	public final int p_OnBattleResult(String evtname, String errorText, int errorCode){
		// Awards are cleared before any refetch that could refill them.
		GameGlobals.g_game.m_battleCfg.p_ClearAward();
		if(GameGlobals.g_game.m_battleCfg.m_stageCfg!=null){
			int InstanceId=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_InstanceId;
			int Difficulty=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Difficulty;
			int Id1=InstanceId * 10 + Difficulty;
			// The last two digits of the stage id give a 1-based stage number. For example, stage
			// 1203 gives index 2.
			int StageIdx=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Id % 100 - 1;
			c_sInstanceData instance=p_GetInstanceSav(Difficulty, InstanceId);
			// The first-clear flag is set only for result 1 when there is no save, or the stage
			// has not been passed.
			if(instance==null || instance!=null && instance.p_GetStagePassState(StageIdx)==0){
				if(GameGlobals.g_game.m_battleCfg.m_result==1){
					GameGlobals.g_game.m_battleCfg.m_isFirstDown=true;
				}
			}
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("InstanceWin",1);
		}
		GameGlobals.g_gamenet.p_SendGetResource(false);
		GameGlobals.g_gamenet.p_SendGetProperty("InstanceCompleteness",false,false);
		GameGlobals.g_gamenet.p_SendInstanceGetState();
		m_CardsBag.m_herosUpdateTick=0;
		m_CardsBag.m_stratagemsUpdateTick=0;
		GameGlobals.g_gamenet.p_SendGetItems();
		GameGlobals.g_gamenet.p_SendGetHeros(GameGlobals.g_game.m_battleCfg.m_InstanceArmyGroupId);
		if(GameGlobals.g_game.m_gameSceneId==8){
			bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_battleGui.p_ShowResult(evtname,errorText);
		}
		return 0;
	}
	public final int p_OnBuyArmyGroup(String evtname, String errorText, int errorCode){
		// errorCode carries the new group id. A known id skips creation and the charge, so a
		// repeated event neither adds the group twice nor charges twice.
		if(p_FindArmyGroupById(errorCode)==null){
			c_sArmyGroup a=new c_sArmyGroup().m_sArmyGroup_new();
			a.m_id=errorCode;
			// The index is the group's position in m_ArmyGroupList, which keeps the list and map
			// in step.
			a.m_index=m_ArmyGroupList.p_Count();
			a.m_updateTick=NativeTime.GetTickCount();
			m_ArmyGroupList.p_AddLast22(a);
			m_ArmyGroupMap.p_Add11(a.m_id, a);
			int Count=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyArmyGroupCount");
			// The price is looked up with the count before it is incremented. For example, count 2
			// is charged at price 2, then the count becomes 3.
			int cp=GameGlobals.g_gameconfig.p_GetBuyArmyGroupPrice(Count);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BuyArmyGroupCount",Count + 1,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-cp,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(evtname,"CP",cp,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(form1!=null){
			bb_std_lang.as(c_sArmyGroupForm.class, form1).p_OnArmyGroupsUpdate(-1,-1,0,0,errorCode);
		}
		return 0;
	}
	public final int p_OnBuyHeroMax(String evtname, String errorText, int Count, int cp){
		// Properties change only on success. Count raises both HeroMax and BuyHeroMaxCount, and cp
		// is subtracted from CP. The cards bag form is notified either way.
		if(errorText.length()==0){
			m_GameProperty.p_SetIntValue("HeroMax",m_GameProperty.p_GetIntValue("HeroMax") + Count,0);
			m_GameProperty.p_SetIntValue("BuyHeroMaxCount",m_GameProperty.p_GetIntValue("BuyHeroMaxCount")+ Count,0);
			m_GameProperty.p_SetIntValue("CP",m_GameProperty.p_GetIntValue("CP")-cp,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(evtname,"CP",cp,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(form1!=null){
			bb_std_lang.as(c_sCardsBagForm.class, form1).p_OnBuyCellRes(evtname, errorText, Count);
		}
		return 0;
	}
	public final int p_OnBuyVip(String evtname, String errorText, int errorCode){
		if(errorText.length()==0){
			// errorCode selects the vip config whose CP is charged. Buffs and VipAward are
			// refetched only after a successful purchase.
			int cp=GameGlobals.g_gameconfig.p_GetVipCfg(errorCode).m_CP;
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-cp,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(evtname,"CP",cp,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
			GameGlobals.g_gamenet.p_SendGetBuffs();
			GameGlobals.g_gamenet.p_SendGetProperty("VipAward",true,false);
		}
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118,true);
		if(form1!=null){
			bb_std_lang.as(c_sRechargeFormByCocos.class, form1).p_OnBuyVip2(evtname, errorText);
		}
		return 0;
	}
}
