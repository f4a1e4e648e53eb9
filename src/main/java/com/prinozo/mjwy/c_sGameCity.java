package com.prinozo.mjwy;

class c_sGameCity extends Object{
	c_sGameProperty m_GameProperty=new c_sGameProperty().m_sGameProperty_new();
	c_sUnionProperty m_GameUnionProperty=new c_sUnionProperty().m_sUnionProperty_new();
	c_sEmailMap m_emailMap=new c_sEmailMap().m_sEmailMap_new();
	c_sGuideManager m_GuideMgr=new c_sGuideManager().m_sGuideManager_new();
	c_IntMap3 m_BuildingMap=new c_IntMap3().m_IntMap_new();
	c_IntMap3 m_GemBagMap=new c_IntMap3().m_IntMap_new();//背包里技能
	c_IntMap3 m_TerritoryMap=new c_IntMap3().m_IntMap_new();//所有地块;
	c_IntMap4 m_WorldNodeMap=new c_IntMap4().m_IntMap_new();
	c_IntMap5 m_GuildMap=new c_IntMap5().m_IntMap_new();//公会地图
	c_IntMap7 m_PlayerMap=new c_IntMap7().m_IntMap_new();
	int m_playerUnknownTag=-1;
	c_IntMap8 m_PlayerHeroMap=new c_IntMap8().m_IntMap_new();
	c_IntMap9 m_PlayerArmyMap=new c_IntMap9().m_IntMap_new();
	c_IntMap10 m_TerrainFriendMap=new c_IntMap10().m_IntMap_new();
	c_IntMap10 m_TerrainEnemyMap=new c_IntMap10().m_IntMap_new();
	c_IntMap11 m_RandomHeroPkts=new c_IntMap11().m_IntMap_new();
	c_List21 m_ZXGHeroList=new c_List21().m_List_new();
	c_List21 m_GambleResults=new c_List21().m_List_new();
	c_IntMap9 m_ArmyGroupMap=new c_IntMap9().m_IntMap_new();
	c_List22 m_ArmyGroupList=new c_List22().m_List_new();
	int m_armyGroupsUpdateTick=0;
	c_sBag m_CardsBag=new c_sBag().m_sBag_new();//卡牌背包
	c_List21 m_PVPMirrorHeros=new c_List21().m_List_new();
	c_List23 m_PVPPlayerList=new c_List23().m_List_new();
	c_StringMap5 m_activeItemMap=new c_StringMap5().m_StringMap_new();
	c_List25 m_activeItemList=new c_List25().m_List_new();
	c_IntMap13 m_stuffMap=new c_IntMap13().m_IntMap_new();//材料
	c_List26 m_PVPReportList=new c_List26().m_List_new();
	c_List27 m_collectList=new c_List27().m_List_new();
	int m_GemBagQuestFlag=0;
	c_IntMap14 m_instanceSavMap=new c_IntMap14().m_IntMap_new();//现在活动副本存档 
	c_IntMap15 m_ShopItemMap=new c_IntMap15().m_IntMap_new();//所有商店物品
	c_List28 m_ShopItemList=new c_List28().m_List_new();
	c_sRankManager m_RankMgr=new c_sRankManager().m_sRankManager_new();
	c_IntMap6 m_GuildTechMap=new c_IntMap6().m_IntMap_new();
	c_List29 m_GuildMemberList=new c_List29().m_List_new();
	c_List4 m_GuildNewsList=new c_List4().m_List_new();
	c_List30 m_GuildMyApplyList=new c_List30().m_List_new();//我申请过的公会列表	
	c_sTaskManage m_TaskMgr=new c_sTaskManage().m_sTaskManage_new();
	c_sConditionParser m_conditionParser=new c_sConditionParser().m_sConditionParser_new();
	c_ChatListManager m_ChatMgr=new c_ChatListManager().m_ChatListManager_new();
	boolean m_shouldRefreshRank=true;
	boolean m_isSmallWindow=true;
	boolean m_chatNewsFlag=true;
	c_GuildInfo m_GuildBaseInfo=new c_GuildInfo().m_GuildInfo_new();
	int m_ZXGTodayHero=0;
	int m_receiveInterval=3000;//接受数据包时间间隔
	boolean m_receiveChatLock=true;
	int m_enemyWarnRequestTick=0;
	int m_armyGroupsRequestTick=0;
	boolean m_collectIsGeted=false;	
	String m_text="";
	String m_text0="";	
	int m_ShopItemsUpdateTick=0;
	int m_emailIndex=0;
	int m_noMessageTime=0;	
	String m__texts0[]=bb_std_lang.emptyStringArray;
	String m__texts1[]=bb_std_lang.emptyStringArray;	
	//public Method
	public final c_sGameCity m_sGameCity_new(){
		return this;
	}
	public final int p_AddGemToBag(int GemId,c_sObjData Gem){
		m_GemBagMap.p_Add5(GemId,Gem);
		return 0;
	}
	/**
	 * Applies an effect string of comma-separated tokens, each one "Key:arg:value", for example
	 * "Property:CP:5,Item:12:1". An empty string or "NULL" in any case does nothing. Numeric
	 * fields go through Integer.parseInt, so a non-numeric value throws NumberFormatException. A
	 * token with too few fields throws ArrayIndexOutOfBoundsException.
	 */
	public final int p_ApplyEffect(String EffectStr,int Size,c_JSONArray Heros,int defaultSourceHero,boolean bSync,String RandomAwardStr){
		int t_i=0;
		int t_sendUpdateBuilding=0;
		int t_rificatItemIdx=0;
		int t_tokenIndex=0;
		String t_Key="";
		int _return=0;
		if(EffectStr.length()==0){
			return 0;
		}
		if(EffectStr.toUpperCase().compareTo("NULL")==0){
			return 0;
		}
		// m__texts0 and m__texts1 are fields, not locals, so a nested p_ApplyEffect call
		// overwrites them. This is why the loop must not continue after the RandomAward call.
		m__texts0=bb_std_lang.split(EffectStr,",");
		t_rificatItemIdx=0;
		t_i=0;
		do{
			if(!(t_i<=bb_std_lang.length(m__texts0)-1)){
				break;
			}
			m__texts1=bb_std_lang.split(m__texts0[t_i],":");
			t_tokenIndex=0;
			t_Key=m__texts1[t_tokenIndex];
			if(t_Key.compareTo("Property")==0){
				// Without sync, the value is applied locally as old + value*Size. For example,
				// "Property:CP:5" with Size 3 adds 15. With sync, the value is requested from the
				// server instead.
				if(bSync==false){
					int t_oldValue=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m__texts1[1]);
					int t_2=Integer.parseInt(m__texts1[2].trim());
					int t_v=t_oldValue+t_2*Size;
					m_GameProperty.p_SetIntValue(m__texts1[1],t_v,0);
					// Only CP changes are reported to the market. They pass the applied delta and
					// the new total.
					if(m__texts1[1].compareTo("CP")==0){
						GameGlobals.g_game.m_market.p_OnCoinGain(GameGlobals.g_game.m_market.m__effect_reason,m__texts1[1],t_2*Size,t_v);
					}
				}else{
					GameGlobals.g_gamenet.p_SendGetProperty(m__texts1[1],false,false);
				}
				t_sendUpdateBuilding=1;
			}else{
				if(t_Key.compareTo("Item")==0){
					int t_17=Integer.parseInt(m__texts1[1].trim());
					// Sync forces the tick to 0. The local count is then left alone, because
					// counts are only adjusted while the tick is nonzero.
					if(bSync)
						m_CardsBag.m_itemsUpdateTick=0;
					if(m_CardsBag.m_itemsUpdateTick!=0){
						c_sItem t_Item=bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1,t_17));
						if(t_Item==null){
							t_Item=bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_NewUnit(1));
							GameGlobals.g_gamecity.m_CardsBag.m_bagUnitMap[1].p_Add14(t_17,t_Item);
							t_Item.p_UpdateByCustom(GameGlobals.g_gameconfig.p_GetItemCfg(t_17),0);
						}
						t_Item.m_Count+=Integer.parseInt(m__texts1[2].trim())*Size;
					}
					// The open cards bag form is refreshed only while it shows page 1.
					c_sLv2BaseForm pBaseForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
					if(pBaseForm!=null && bb_std_lang.as(c_sCardsBagForm.class,pBaseForm).m_currentPage==1){
						bb_std_lang.as(c_sCardsBagForm.class,pBaseForm).p_OnUpdateItem(t_17);
					}
				}else{
					if(t_Key.compareTo("Skill")==0){
						m_GemBagQuestFlag=0;
					}else{
						if(t_Key.compareTo("Buff")==0){
							int t_24=m__texts1[1].indexOf("BuildChannel");
							if(t_24!=-1){
								GameGlobals.g_gamenet.p_SendGetProperty("BuildChannel",false,false);
							}else{
								int t_25=m__texts1[1].indexOf("CityProtect");
								if(t_25!=-1){
									GameGlobals.g_gamenet.p_SendGetProperty("Protect",false,false);
									GameGlobals.g_gamenet.p_SendGetMap2(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X"),GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y"));
								}
							}
							// Buffs are requested for every Buff token, after any extra property
							// or map requests that depend on the buff name.
							GameGlobals.g_gamenet.p_SendGetBuffs();
						}else{
							if(t_Key.compareTo("Function")==0){
								String t_sFunctionName=m__texts1[1];
								if(t_sFunctionName.compareTo("MoveCity")==0){
									GameGlobals.g_gamenet.p_SendGetProperty("X,Y",false,false);
								}else{
									if(t_sFunctionName.compareTo("AddHeroExp")==0){
										// The experience goes to defaultSourceHero. If that hero
										// is not in the bag, the token is ignored.
										int t_HeroEXP=Integer.parseInt(m__texts1[2].trim());
										c_sHero t_Hero=m_CardsBag.p_FindHero(defaultSourceHero);
										if(t_Hero!=null){
											t_Hero.m_EXP+=t_HeroEXP;
											t_Hero.p_FixLevelByExp();
										}									
									}
								}
							}else{
								if(t_Key.compareTo("Face")==0){
									m_CardsBag.m_facesUpdateTick=0;
								}else{
									if(t_Key.compareTo("WeaponStuff")==0){//添加装备材料
										c_sStuff pStuff=GameGlobals.g_gamecity.m_stuffMap.p_Get2(Integer.parseInt(m__texts1[1].trim()));
										GameGlobals.g_WriteLog("Int(_texts1[1])"+String.valueOf(Integer.parseInt(m__texts1[1].trim())));
										if(pStuff!=null){
											pStuff.m_Num+=Integer.parseInt(m__texts1[2].trim());
										}else{
											pStuff=new c_sStuff().m_sStuff_new();
											pStuff.m_Id=Integer.parseInt(m__texts1[1].trim());
											pStuff.m_Num=Integer.parseInt(m__texts1[2].trim());
											GameGlobals.g_WriteLog("stuff.Id"+String.valueOf(pStuff.m_Id)+"stuff.Num"+String.valueOf(pStuff.m_Num));
											GameGlobals.g_gamecity.m_stuffMap.p_Add16(pStuff.m_Id,pStuff);
										}
									}else{
										// The recursive call returns straight away, so any tokens
										// after RandomAward in the outer string are not applied.
										// It passes "" as its own RandomAwardStr, so it cannot
										// recurse a second time.
										if(t_Key.compareTo("RandomAward")==0){
											if(RandomAwardStr.length()!=0){
												return p_ApplyEffect(RandomAwardStr,1,Heros,defaultSourceHero,bSync,"");
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// This check runs after the key chain for every token. Hero and RandomHero tokens use
			// up entries of Heros in order, so t_rificatItemIdx counts hero tokens rather than all
			// tokens.
			if(m__texts1[0].compareTo("RandomHero")==0 || m__texts1[0].compareTo("Hero")==0){
				// With no hero data, the bag's hero tick is zeroed instead.
				if(Heros==null){
					m_CardsBag.m_herosUpdateTick=0;
				}else{
					if(Heros!=null && t_rificatItemIdx<Heros.m_values.p_Count()){
						// While the hero tick is zero, only a new flag is set and no hero is
						// created from the JSON. The index still advances so that later hero
						// tokens stay aligned.
						if(m_CardsBag.m_herosUpdateTick==0){
							m_CardsBag.p_AddNewFlag(0,1);
						}else{
							c_JSONArray t_pCreateHeroJson=bb_std_lang.as(c_JSONArray.class,Heros.m_values.p_Get2(t_rificatItemIdx));
							m_CardsBag.p_CreateHeroByEffectJson(t_pCreateHeroJson);
						}
						t_rificatItemIdx+=1;
					}
				}
			}
			t_i=t_i+1;
		}while(!(false));
		// The effect reason is reset only after all tokens are processed, so every CP change above
		// is reported under the same reason.
		GameGlobals.g_game.m_market.p_OnApplyEffectReason("");
		// The top bar is refreshed only if a Property token was seen and the current scene is 6 or
		// 7. The cast to c_sGsMap assumes those scenes.
		if(t_sendUpdateBuilding!=0){
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		return _return;
	}
	public final int p_Babel_BuyTimes(){
		// The config table is indexed by the VIP value, so a VIP outside the table's range throws.
		// Weekday 7 adds one purchase.
		int t_db=GameGlobals.g_gameconfig.m_Babel_BuyTimes[m_GameProperty.p_GetIntValue("VIP")];
		if(GameGlobals.g_gamenet.m_sWeekDay==7){
			t_db=t_db+1;
		}
		return t_db;
	}
	public final int p_Babel_FreeTimes(){
		// Same VIP indexing as p_Babel_BuyTimes. Weekday 6 adds one free attempt.
		int t_14=GameGlobals.g_gameconfig.m_Babel_FreeTimes[m_GameProperty.p_GetIntValue("VIP")];
		if(GameGlobals.g_gamenet.m_sWeekDay==6){
			t_14=t_14+1;
		}
		return t_14;
	}
	/**
	 * When the day is 4, (4-1)*86400-259200 is 0, so t_seconds is the time of day. For example,
	 * 14:30:00 gives 52200, which is inside the 43200..75600 window, so the hero's base BRK is
	 * added once.
	 */
	public final int p_BrkEvtFix(int oBrk,c_sHero pHero){
		int _return=0;
		int t_seconds=0;
		_return=oBrk;
		if(GameGlobals.g_gamenet.m_sWeekDay==4){
			// seconds since the start of day 4; the bonus applies between 12:00 and 21:00
			t_seconds=(GameGlobals.g_gamenet.m_sWeekDay-1)*86400-259200+GameGlobals.g_gamenet.m_sHour*3600+GameGlobals.g_gamenet.m_sMin*60+GameGlobals.g_gamenet.m_sSec;
			if(t_seconds>=43200 && t_seconds<75600){
				_return+=pHero.p_BaseBRK();
			}
		}
		return _return;
	}
	public final String p_CPos2String(int mX,int mY){
		// The pair (-1,-1) stands for the player's own city and is shown as a localized label
		// instead of coordinates.
		if(mX==-1 && mY==-1){
			return GameGlobals.g_langmgr.p_Get3("UI","Common","MyCity",false);
		}else{
			return String.valueOf(mX)+","+String.valueOf(mY);
		}
	}
	/**
	 * Counts army groups in state 3 at (x,y). If bIncludeMarching is set, it also counts groups in
	 * state 1 with marchAct 2 heading to (x,y). The continue stops a group from being counted
	 * twice. The list is read from the global g_gamecity, not from this instance.
	 */
	public final int p_CalStationArmys(int x,int y,boolean bIncludeMarching){
		int c=0;
		c_Enumerator19 t_it=GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_sArmyGroup t_pGroup=t_it.p_NextObject();
			if(t_pGroup.m_x==x && t_pGroup.m_y==y && t_pGroup.m_state==3){
				c+=1;
				continue;
			}
			if(bIncludeMarching){
				if(t_pGroup.m_toX==x && t_pGroup.m_toY==y){
					if(t_pGroup.m_state==1 && t_pGroup.m_marchAct==2){
						c=c+1;
					}
				}
			}
		}
		return c;
	}
	public final int p_CalStationArmys2(c_sWorldNode pNode,boolean bIncludeMarching){
		int _return=0;
		// A null node counts as zero armies.
		if(pNode==null){
			_return=0;
		}else{
			_return=p_CalStationArmys(pNode.m_X,pNode.m_Y,bIncludeMarching);
		}
		return _return;
	}
	/**
	 * Empties all per-player state so the object can be filled again. Values are discarded before
	 * their maps are cleared, and the tags and ticks go back to their initial values.
	 */
	public final int p_Clear2(){
		GameGlobals.g_game.m_battleCfg.p_Clear2();
		m_GameProperty.p_Clear2();
		m_GameUnionProperty.p_Clear2();
		m_emailMap.p_Clear2();		
		GameGlobals.g_WriteLog("game.Clear()..........d");
		m_GuideMgr.p_Clear2();
		GameGlobals.g_WriteLog("GuideMgr.Clear()..........Finish");
		c_ValueEnumerator4 t_itBuilding=m_BuildingMap.p_Values().p_ObjectEnumerator();
		while(t_itBuilding.p_HasNext()){
			t_itBuilding.p_NextObject().p_Discard();
		}
		m_BuildingMap.p_Clear2();
		c_ValueEnumerator4 t_itGemBag=m_GemBagMap.p_Values().p_ObjectEnumerator();
		while(t_itGemBag.p_HasNext()){
			t_itGemBag.p_NextObject();
		}
		m_GemBagMap.p_Clear2();
		c_ValueEnumerator4 t_itTer=m_TerritoryMap.p_Values().p_ObjectEnumerator();
		while(t_itTer.p_HasNext()){
			t_itTer.p_NextObject();
		}
		m_TerritoryMap.p_Clear2();
		c_ValueEnumerator5 t_itWorldNode=m_WorldNodeMap.p_Values().p_ObjectEnumerator();
		while(t_itWorldNode.p_HasNext()){
			t_itWorldNode.p_NextObject().p_Discard();
		}
		m_WorldNodeMap.p_Clear2();
		c_ValueEnumerator6 t_itGuild=m_GuildMap.p_Values().p_ObjectEnumerator();
		while(t_itGuild.p_HasNext()){
			t_itGuild.p_NextObject().p_Discard();
		}
		m_GuildMap.p_Clear2();
		c_ValueEnumerator8 t_itPlayer=m_PlayerMap.p_Values().p_ObjectEnumerator();
		while(t_itPlayer.p_HasNext()){
			t_itPlayer.p_NextObject().p_Discard();
		}
		m_PlayerMap.p_Clear2();
		// -1 is the same initial value the field is declared with.
		m_playerUnknownTag=-1;
		c_ValueEnumerator9 t_itPlayerHero=m_PlayerHeroMap.p_Values().p_ObjectEnumerator();
		while(t_itPlayerHero.p_HasNext()){
			t_itPlayerHero.p_NextObject().p_Discard();
		}
		m_PlayerHeroMap.p_Clear2();
		c_ValueEnumerator10 t_itPlayerArmy=m_PlayerArmyMap.p_Values().p_ObjectEnumerator();
		while(t_itPlayerArmy.p_HasNext()){
			t_itPlayerArmy.p_NextObject().p_Discard();
		}
		m_PlayerArmyMap.p_Clear2();
		c_ValueEnumerator11 t_itFriend=m_TerrainFriendMap.p_Values().p_ObjectEnumerator();
		while(t_itFriend.p_HasNext()){
			t_itFriend.p_NextObject().p_Discard();
		}
		m_TerrainFriendMap.p_Clear2();
		c_ValueEnumerator11 t_itEnemy=m_TerrainEnemyMap.p_Values().p_ObjectEnumerator();
		while(t_itEnemy.p_HasNext()){
			t_itEnemy.p_NextObject().p_Discard();
		}
		m_TerrainEnemyMap.p_Clear2();
		c_ValueEnumerator12 t_itPkt=m_RandomHeroPkts.p_Values().p_ObjectEnumerator();
		while(t_itPkt.p_HasNext()){
			t_itPkt.p_NextObject().p_Discard();
		}
		m_RandomHeroPkts.p_Clear2();
		c_Enumerator18 t_itZXGHero=m_ZXGHeroList.p_ObjectEnumerator();
		while(t_itZXGHero.p_HasNext()){
			c_sHero t_pHero=t_itZXGHero.p_NextObject();
			m_ZXGHeroList.p_Remove18(t_pHero);
			t_pHero.p_Discard();
		}
		m_ZXGHeroList.p_Clear2();
		m_GambleResults.p_Clear2();
		c_ValueEnumerator10 t_itArmyGroup=m_ArmyGroupMap.p_Values().p_ObjectEnumerator();
		while(t_itArmyGroup.p_HasNext()){
			t_itArmyGroup.p_NextObject();
		}
		m_ArmyGroupMap.p_Clear2();
		c_Enumerator19 t_itGroupList=m_ArmyGroupList.p_ObjectEnumerator();
		while(t_itGroupList.p_HasNext()){
			c_sArmyGroup t_pGroup=t_itGroupList.p_NextObject();
			m_ArmyGroupList.p_Remove19(t_pGroup);
			t_pGroup.p_Discard();
		}
		m_ArmyGroupList.p_Clear2();
		// A zero tick matches the freshly constructed state.
		m_armyGroupsUpdateTick=0;

		m_CardsBag.p_Clear2();
		if(m_PVPMirrorHeros!=null){
			c_Enumerator18 t_itMirror=m_PVPMirrorHeros.p_ObjectEnumerator();
			while(t_itMirror.p_HasNext()){
				c_sHero t_pMirrorHero=t_itMirror.p_NextObject();
				m_PVPMirrorHeros.p_Remove18(t_pMirrorHero);
				t_pMirrorHero.p_Discard();
			}
			m_PVPMirrorHeros.p_Clear2();
		}
		c_Enumerator20 t_itPVPPlayer=m_PVPPlayerList.p_ObjectEnumerator();
		while(t_itPVPPlayer.p_HasNext()){
			c_sPlayerInfo t_pPlayerInfo=t_itPVPPlayer.p_NextObject();
			m_PVPPlayerList.p_Remove20(t_pPlayerInfo);
		}
		m_PVPPlayerList.p_Clear2();
		c_ValueEnumerator13 t_it3=m_activeItemMap.p_Values().p_ObjectEnumerator();
		while(t_it3.p_HasNext()){
			t_it3.p_NextObject().p_Discard();
		}
		m_activeItemMap.p_Clear2();
		c_Enumerator22 t_itActive=m_activeItemList.p_ObjectEnumerator();
		while(t_itActive.p_HasNext()){
			c_sActiveItem t_pActiveItem=t_itActive.p_NextObject();
			m_activeItemList.p_Remove21(t_pActiveItem);
		}
		m_activeItemList.p_Clear2();
		c_ValueEnumerator14 t_it5=m_stuffMap.p_Values().p_ObjectEnumerator();
		while(t_it5.p_HasNext()){
			t_it5.p_NextObject().p_Discard();
		}
		m_stuffMap.p_Clear2();
		c_Enumerator23 t_itReport=m_PVPReportList.p_ObjectEnumerator();
		while(t_itReport.p_HasNext()){
			c_sBattleReport t_pReport=t_itReport.p_NextObject();
			m_PVPReportList.p_Remove22(t_pReport);
		}
		m_PVPReportList.p_Clear2();
		c_Enumerator24 t_itCollect=m_collectList.p_ObjectEnumerator();
		while(t_itCollect.p_HasNext()){
			c_sCollectNode t_pCollect=t_itCollect.p_NextObject();
			m_collectList.p_Remove23(t_pCollect);
		}
		m_collectList.p_Clear2();
		m_GemBagQuestFlag=0;
		// Instance saves are discarded here but the map itself is cleared further down, after the
		// rank manager.
		c_ValueEnumerator15 t_it8=m_instanceSavMap.p_Values().p_ObjectEnumerator();
		while(t_it8.p_HasNext()){
			t_it8.p_NextObject().p_Discard();
		}
		c_ValueEnumerator16 t_itShopItem=m_ShopItemMap.p_Values().p_ObjectEnumerator();
		while(t_itShopItem.p_HasNext()){
			t_itShopItem.p_NextObject().p_Discard();
		}
		m_ShopItemMap.p_Clear2();
		m_ShopItemList.p_Clear2();
		m_RankMgr.p_Clear2();
		m_instanceSavMap.p_Clear2();

		m_GuildTechMap.p_Clear2();
		c_Enumerator25 t_itMember=m_GuildMemberList.p_ObjectEnumerator();
		while(t_itMember.p_HasNext()){
			c_MemberInfo t_pMember=t_itMember.p_NextObject();
			m_GuildMemberList.p_Remove24(t_pMember);
		}
		m_GuildMemberList.p_Clear2();
		c_Enumerator4 t_itNews=m_GuildNewsList.p_ObjectEnumerator();
		while(t_itNews.p_HasNext()){
			String t_news=t_itNews.p_NextObject();
			m_GuildNewsList.p_Remove(t_news);
		}
		m_GuildNewsList.p_Clear2();
		c_Enumerator26 t_itApply=m_GuildMyApplyList.p_ObjectEnumerator();
		while(t_itApply.p_HasNext()){
			c_ApplyInfo t_pApply=t_itApply.p_NextObject();
			m_GuildMyApplyList.p_Remove25(t_pApply);
		}
		m_GuildMyApplyList.p_Clear2();		
		GameGlobals.g_gameevtmsg.p_Clear2();
		m_TaskMgr.p_Clear2();
		return 0;
	}
	/**
	 * Calls p_Clear2 first, because that needs every map and list still in place. Afterwards most
	 * fields are null, so neither p_Clear2 nor p_Discard can be called again on this object.
	 */
	public final int p_Discard(){	
		GameGlobals.g_WriteLog("gamecity.Discard.....");
		p_Clear2();		
		m_GameProperty=null;
		m_GameUnionProperty=null;		
		m_GuideMgr=null;
		m_BuildingMap=null;
		m_TerritoryMap=null;
		m_WorldNodeMap=null;
		m_GuildMap=null;
		m_PlayerMap=null;
		// Members that own resources are discarded before their references are dropped.
		m_RankMgr.p_Discard();
		m_RankMgr=null;
		m_PlayerHeroMap=null;
		m_PlayerArmyMap=null;
		m_TerrainFriendMap=null;
		m_TerrainEnemyMap=null;
		m_stuffMap=null;
		m_activeItemMap=null;
		m_activeItemList=null;
		m_RandomHeroPkts=null;
		m_GambleResults=null;
		m_ZXGHeroList=null;
		m_ArmyGroupMap=null;
		m_ArmyGroupList=null;
		m_PVPMirrorHeros=null;
		m_PVPPlayerList=null;
		m_PVPReportList=null;
		m_GuildMyApplyList=null;
		m_CardsBag.p_Discard();
		m_CardsBag=null;
		m_conditionParser.p_Discard();
		m_conditionParser=null;
		m_collectList=null;
		if(m_emailMap!=null){
			m_emailMap.p_Discard();
			m_emailMap=null;
		}
		if(m_ChatMgr!=null)
			m_ChatMgr.p_Discard();		
		m_instanceSavMap=null;
		m_TaskMgr.p_Discard();
		m_TaskMgr=null;
		return 0;
	}
}
