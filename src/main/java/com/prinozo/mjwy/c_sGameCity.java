/*
 * Keeps the client's copy of the game state in keyed maps and lists: properties, city buildings,
 * territories, world map nodes, players, army groups, skill gems, stuff, shop items, mail, guild
 * data, activities and chat. Server replies update this state. Many of the public methods are
 * reply handlers that change local state only when their error string is empty, often charging CP
 * through m_GameProperty and reporting it to the market object. They then pass the reply to an
 * open form looked up by name id and refresh the map bars in scenes 6 and 7. Reward strings from
 * tasks, mail, shop, signing and events all go through p_ApplyEffect, which parses comma-separated
 * Key:arg tokens. Positions are keyed through bb_sg_gamecity.g_CPos2PosId, and several containers
 * are map and list pairs that have to be changed together. p_Init2 clears and seeds the state,
 * p_Clear2 empties it, and p_Discard clears it and drops the containers, so the object must not be
 * used after p_Discard.
 */
package com.prinozo.mjwy;

class c_sGameCity extends Object{
	/**
	 * Named int and string values of the own character, such as CP, BP, VIP, X, Y, GuildId and the
	 * daily counters. p_Init2 gives the own c_sPlayer entry this same object, so a change made
	 * through either one shows in both.
	 */
	c_sGameProperty m_GameProperty=new c_sGameProperty().m_sGameProperty_new();
	c_sUnionProperty m_GameUnionProperty=new c_sUnionProperty().m_sUnionProperty_new();
	/**
	 * Mails keyed by id, plus the paging fields m_page, m_nowPage and m_lastID. p_RequestMail and
	 * p_OnReceiveMail read and advance these fields.
	 */
	c_sEmailMap m_emailMap=new c_sEmailMap().m_sEmailMap_new();
	c_sGuideManager m_GuideMgr=new c_sGuideManager().m_sGuideManager_new();
	/**
	 * City buildings keyed by location id. p_Init2 seeds four entries with negative locations, and
	 * p_RemoveCityBuilding refuses any negative location, so those entries stay.
	 */
	c_IntMap3 m_BuildingMap=new c_IntMap3().m_IntMap_new();
	c_IntMap3 m_GemBagMap=new c_IntMap3().m_IntMap_new();//背包里技能
	/**
	 * Keyed by g_CPos2PosId of the tile. p_RemoveTerritoryBuilding does not delete an entry: it
	 * marks it empty with name id 0 and level -1, the same values p_OnCancelTerritoryBuilding uses
	 * for an unbuilt slot.
	 */
	c_IntMap3 m_TerritoryMap=new c_IntMap3().m_IntMap_new();//所有地块;
	/**
	 * World map nodes keyed by g_CPos2PosId. Each node is also registered with its owner's
	 * c_sPlayer through p_AddTerritory, and p_RemoveWorldMapNode undoes both links.
	 */
	c_IntMap4 m_WorldNodeMap=new c_IntMap4().m_IntMap_new();
	c_IntMap5 m_GuildMap=new c_IntMap5().m_IntMap_new();//公会地图
	/**
	 * Players keyed by character id. It holds the own character (added by p_Init2), players
	 * created on demand by the request methods, and players known only by name under negative ids.
	 */
	c_IntMap7 m_PlayerMap=new c_IntMap7().m_IntMap_new();
	// Temporary negative ids for players that are only known by name so far
	int m_playerUnknownTag=-1;
	/**
	 * Heroes seen in other players' army groups. They are keyed by ids built by
	 * p_OnUpdatePlayerArmyHeros from the group id and slot index.
	 */
	c_IntMap8 m_PlayerHeroMap=new c_IntMap8().m_IntMap_new();
	/**
	 * Other players' army groups keyed by army id. p_OnUpdatePlayerArmy creates entries on first
	 * sight and updates them afterwards.
	 */
	c_IntMap9 m_PlayerArmyMap=new c_IntMap9().m_IntMap_new();
	/**
	 * Friendly terrain army containers keyed by position id. p_FindTerrainArmys and the request
	 * and update methods use this map for any kind other than 1.
	 */
	c_IntMap10 m_TerrainFriendMap=new c_IntMap10().m_IntMap_new();
	c_IntMap10 m_TerrainEnemyMap=new c_IntMap10().m_IntMap_new();
	/**
	 * Random hero packets keyed by the position passed to p_OnGetRandomHeroDetail. Each reply
	 * clears the packet and refills it.
	 */
	c_IntMap11 m_RandomHeroPkts=new c_IntMap11().m_IntMap_new();
	c_List21 m_ZXGHeroList=new c_List21().m_List_new();
	/**
	 * Heroes from the most recent gamble reply. The list is cleared before each new batch, so it
	 * never mixes two replies.
	 */
	c_List21 m_GambleResults=new c_List21().m_List_new();
	/**
	 * Own army groups by id, always changed together with m_ArmyGroupList. The list order gives
	 * each group's m_index, because a new group gets the list count before it is appended.
	 */
	c_IntMap9 m_ArmyGroupMap=new c_IntMap9().m_IntMap_new();
	c_List22 m_ArmyGroupList=new c_List22().m_List_new();
	/**
	 * Tick of the last full army group update, meaning p_OnUpdateArmyGroupsFinish called with id
	 * -1. p_RequestArmyGroup treats data younger than 60000 ticks as fresh for shared requests.
	 */
	int m_armyGroupsUpdateTick=0;
	c_sBag m_CardsBag=new c_sBag().m_sBag_new();//卡牌背包
	c_List21 m_PVPMirrorHeros=new c_List21().m_List_new();
	c_List23 m_PVPPlayerList=new c_List23().m_List_new();
	/**
	 * Activities keyed by their string id. p_OnGetActivities rebuilds this map and
	 * m_activeItemList together, and the list keeps the server order.
	 */
	c_StringMap5 m_activeItemMap=new c_StringMap5().m_StringMap_new();
	c_List25 m_activeItemList=new c_List25().m_List_new();
	/**
	 * Keyed by stuff id. WeaponStuff effect tokens and stuff compounding raise the counts, and
	 * weapon and stuff compounding lower them.
	 */
	c_IntMap13 m_stuffMap=new c_IntMap13().m_IntMap_new();//材料
	c_List26 m_PVPReportList=new c_List26().m_List_new();
	c_List27 m_collectList=new c_List27().m_List_new();
	/**
	 * Set to 1 when p_OnReceiveGetSkills stores gems, and set back to 0 by a Skill effect token or
	 * by p_Clear2.
	 */
	int m_GemBagQuestFlag=0;
	/**
	 * p_OnRecvInstanceGetState fills and updates this map, and an empty state list from the server
	 * clears it.
	 */
	c_IntMap14 m_instanceSavMap=new c_IntMap14().m_IntMap_new();//现在活动副本存档 
	/**
	 * Shop items by item id. p_OnReceiveGetShop rebuilds this map and m_ShopItemList together, and
	 * the list keeps the order the server sent.
	 */
	c_IntMap15 m_ShopItemMap=new c_IntMap15().m_IntMap_new();//所有商店物品
	c_List28 m_ShopItemList=new c_List28().m_List_new();
	c_sRankManager m_RankMgr=new c_sRankManager().m_sRankManager_new();
	c_IntMap6 m_GuildTechMap=new c_IntMap6().m_IntMap_new();
	c_List29 m_GuildMemberList=new c_List29().m_List_new();
	c_List4 m_GuildNewsList=new c_List4().m_List_new();
	/**
	 * Holds exactly GuildApplyToplimit slots, created by p_Init2. p_OnReceiveGetMyApply overwrites
	 * these slots in place rather than adding entries.
	 */
	c_List30 m_GuildMyApplyList=new c_List30().m_List_new();//我申请过的公会列表	
	c_sTaskManage m_TaskMgr=new c_sTaskManage().m_sTaskManage_new();
	c_sConditionParser m_conditionParser=new c_sConditionParser().m_sConditionParser_new();
	c_ChatListManager m_ChatMgr=new c_ChatListManager().m_ChatListManager_new();
	/**
	 * Armed during the first 30 seconds after midnight and used up at second 30 by p_OnServerTime,
	 * so the daily rank refresh runs once. It starts true, so a first tick in that later window
	 * also triggers a refresh.
	 */
	boolean m_shouldRefreshRank=true;
	boolean m_isSmallWindow=true;
	boolean m_chatNewsFlag=true;
	/**
	 * The own guild's details. p_FindGuild and p_FindGuildByName return this object for the own
	 * guild instead of an m_GuildMap entry, and p_OnReceiveGetGuildProperties and guild news fill
	 * it.
	 */
	c_GuildInfo m_GuildBaseInfo=new c_GuildInfo().m_GuildInfo_new();
	int m_ZXGTodayHero=0;
	/**
	 * Starts at 3000. p_OnReceiveReadChat raises it by 1000 per empty reply up to 10000 and resets
	 * it to 3000 when chat arrives, and p_OnReceiveSay drops it to 100.
	 */
	int m_receiveInterval=3000;//接受数据包时间间隔
	/**
	 * p_ReceiveChat sets this false when it sends a read request, and p_OnReceiveReadChat sets it
	 * true again when the reply arrives.
	 */
	boolean m_receiveChatLock=true;
	int m_enemyWarnRequestTick=0;
	/**
	 * Tick of the last army group request. p_RequestArmyGroup blocks new requests for 15000 ticks
	 * after it, and p_OnUpdateArmyGroupsFinish(-1) resets it to 0 when the full list has arrived.
	 */
	int m_armyGroupsRequestTick=0;
	/**
	 * Set as soon as a collect list reply arrives, including an empty one.
	 */
	boolean m_collectIsGeted=false;	
	/**
	 * Scratch strings that p_OnReceiveGetRank reuses for the text columns of each rank row.
	 */
	String m_text="";
	String m_text0="";	
	/**
	 * Tick of the last successful shop reply, set by p_OnReceiveGetShop.
	 */
	int m_ShopItemsUpdateTick=0;
	/**
	 * Running index given to each email list item built by p_SetEmailItem. p_Clear2 does not reset
	 * it.
	 */
	int m_emailIndex=0;
	/**
	 * Tick of the last chat reply that carried at least one message.
	 */
	int m_noMessageTime=0;	
	/**
	 * Scratch arrays for p_ApplyEffect: the comma tokens and the colon parts of the current token.
	 * Because they are fields, the RandomAward recursion overwrites them.
	 */
	String m__texts0[]=bb_std_lang.emptyStringArray;
	String m__texts1[]=bb_std_lang.emptyStringArray;	
	//public Method
	public final c_sGameCity m_sGameCity_new(){
		return this;
	}
	/**
	 * Callers pass the gem's uuid as GemId, so the bag is keyed the way p_FindGemById and
	 * p_Remove13 look gems up.
	 */
	public final int p_AddGemToBag(int GemId,c_sObjData Gem){
		m_GemBagMap.p_Add5(GemId,Gem);
		return 0;
	}
	/**
	 * Applies a reward or cost string such as "Property:CP:10,Item:5:2" to local state. Each comma
	 * token is split on ':' and dispatched on its first part. Size multiplies the Property and
	 * Item amounts, so that string with Size 3 adds 30 CP and 6 of item 5. With bSync true,
	 * Property and Item tokens are fetched from the server or left to a refetch instead. Heros
	 * supplies hero JSON, one entry per Hero or RandomHero token in order. Returns 0, or the
	 * result of a RandomAward recursion.
	 */
	public final int p_ApplyEffect(String EffectStr,int Size,c_JSONArray Heros,int defaultSourceHero,boolean bSync,String RandomAwardStr){
		int t_i=0;
		int t_sendUpdateBuilding=0;
		int t_rificatItemIdx=0;
		int t_tokenIndex=0;
		String t_Key="";
		int _return=0;
		// An empty string and "NULL" in any letter case both mean no effect. Both return before
		// the market reason reset and the top bar refresh at the end.
		if(EffectStr.length()==0){
			return 0;
		}
		if(EffectStr.toUpperCase().compareTo("NULL")==0){
			return 0;
		}
		m__texts0=bb_std_lang.split(EffectStr,",");
		// Index of the next Heros entry to use. It advances only when a Hero or RandomHero token
		// actually takes an entry.
		t_rificatItemIdx=0;
		t_i=0;
		// Walks every token. The only exits are the end of the token list and the early return of
		// a RandomAward token.
		do{
			if(!(t_i<=bb_std_lang.length(m__texts0)-1)){
				break;
			}
			m__texts1=bb_std_lang.split(m__texts0[t_i],":");
			t_tokenIndex=0;
			t_Key=m__texts1[t_tokenIndex];
			if(t_Key.compareTo("Property")==0){
				// Unsynced case: adds amount × Size to the current value. Example: CP at 100,
				// token Property:CP:5 and Size 2 gives 110.
				if(bSync==false){
					int t_oldValue=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue(m__texts1[1]);
					int t_2=Integer.parseInt(m__texts1[2].trim());
					int t_v=t_oldValue+t_2*Size;
					m_GameProperty.p_SetIntValue(m__texts1[1],t_v,0);
					if(m__texts1[1].compareTo("CP")==0){
						// Only CP changes are reported to the market, with the signed delta and
						// the new total, under the reason the caller set before calling.
						GameGlobals.g_game.m_market.p_OnCoinGain(GameGlobals.g_game.m_market.m__effect_reason,m__texts1[1],t_2*Size,t_v);
					}
				}else{
					// Synced case: the server value is fetched and nothing changes locally.
					GameGlobals.g_gamenet.p_SendGetProperty(m__texts1[1],false,false);
				}
				// Every Property token, synced or not, makes the map top bar refresh once after
				// the loop.
				t_sendUpdateBuilding=1;
			}else{
				if(t_Key.compareTo("Item")==0){
					int t_17=Integer.parseInt(m__texts1[1].trim());
					// bSync zeroes the items tick, which also skips the local count change below.
					if(bSync)
						m_CardsBag.m_itemsUpdateTick=0;
					// Counts change locally only while m_itemsUpdateTick is nonzero. A missing
					// item is first created in the bag's unit map 1 and filled from its config,
					// then the count is added.
					if(m_CardsBag.m_itemsUpdateTick!=0){
						c_sItem t_Item=bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1,t_17));
						if(t_Item==null){
							t_Item=bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_NewUnit(1));
							GameGlobals.g_gamecity.m_CardsBag.m_bagUnitMap[1].p_Add14(t_17,t_Item);
							t_Item.p_UpdateByCustom(GameGlobals.g_gameconfig.p_GetItemCfg(t_17),0);
						}
						t_Item.m_Count+=Integer.parseInt(m__texts1[2].trim())*Size;
					}
					// Form 1, cast to c_sCardsBagForm, refreshes the item only when its page 1 is
					// showing.
					c_sLv2BaseForm pBaseForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
					if(pBaseForm!=null && bb_std_lang.as(c_sCardsBagForm.class,pBaseForm).m_currentPage==1){
						bb_std_lang.as(c_sCardsBagForm.class,pBaseForm).p_OnUpdateItem(t_17);
					}
				}else{
					if(t_Key.compareTo("Skill")==0){
						// A Skill token only resets m_GemBagQuestFlag; no gem is added here.
						m_GemBagQuestFlag=0;
					}else{
						if(t_Key.compareTo("Buff")==0){
							// A buff whose name contains BuildChannel refreshes the BuildChannel
							// property. One that contains CityProtect refreshes Protect and the
							// map around the own X,Y. Every Buff token refreshes the buff list.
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
							GameGlobals.g_gamenet.p_SendGetBuffs();
						}else{
							if(t_Key.compareTo("Function")==0){
								String t_sFunctionName=m__texts1[1];
								if(t_sFunctionName.compareTo("MoveCity")==0){
									// MoveCity refetches the X and Y properties instead of
									// changing them locally.
									GameGlobals.g_gamenet.p_SendGetProperty("X,Y",false,false);
								}else{
									if(t_sFunctionName.compareTo("AddHeroExp")==0){
										int t_HeroEXP=Integer.parseInt(m__texts1[2].trim());
										// AddHeroExp raises defaultSourceHero's EXP by the token
										// amount, without Size, and p_FixLevelByExp then
										// recomputes the level. If the hero is not in the bag,
										// nothing changes.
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
										// arg1 is the stuff id and arg2 the count added; Size is
										// not applied here. A stuff that is not in m_stuffMap gets
										// a new entry.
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
										if(t_Key.compareTo("RandomAward")==0){
											// Applies RandomAwardStr once, with Size 1 and an
											// empty random string, and returns its result. Tokens
											// after this one are not processed in this call, and
											// the recursion has overwritten m__texts0 and
											// m__texts1. An empty RandomAwardStr makes the token
											// do nothing.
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
			// Hero tokens are checked separately from the key chain above. With Heros null, only
			// the heroes tick is zeroed. Tokens beyond the number of Heros entries are ignored.
			// While the heroes tick is 0, only a new-hero flag is added and no hero object is
			// created.
			if(m__texts1[0].compareTo("RandomHero")==0 || m__texts1[0].compareTo("Hero")==0){
				if(Heros==null){
					m_CardsBag.m_herosUpdateTick=0;
				}else{
					if(Heros!=null && t_rificatItemIdx<Heros.m_values.p_Count()){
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
		// Clears the market effect reason that callers set through p_OnApplyEffectReason before
		// calling this method.
		GameGlobals.g_game.m_market.p_OnApplyEffectReason("");
		if(t_sendUpdateBuilding!=0){
			// The top bar exists only where the scene is a c_sGsMap, meaning scenes 6 and 7.
			if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		return _return;
	}
	/**
	 * Reads the per-VIP purchase count from config and adds one when the server weekday is 7.
	 * Example: a table value of 2 becomes 3 on day 7. p_OnReceiveResetBabelByCP charges only while
	 * today's CP resets are below this value.
	 */
	public final int p_Babel_BuyTimes(){
		int t_db=GameGlobals.g_gameconfig.m_Babel_BuyTimes[m_GameProperty.p_GetIntValue("VIP")];
		if(GameGlobals.g_gamenet.m_sWeekDay==7){
			t_db=t_db+1;
		}
		return t_db;
	}
	/**
	 * Reads the per-VIP free count from config and adds one when the server weekday is 6.
	 */
	public final int p_Babel_FreeTimes(){
		int t_14=GameGlobals.g_gameconfig.m_Babel_FreeTimes[m_GameProperty.p_GetIntValue("VIP")];
		if(GameGlobals.g_gamenet.m_sWeekDay==6){
			t_14=t_14+1;
		}
		return t_14;
	}
	/**
	 * Returns oBrk, plus the hero's base BRK when the server weekday is 4 and the time falls in
	 * the window below. Example: 14:00:00 gives 50400 seconds, which lies in [43200, 75600), so
	 * the bonus applies.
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
	/**
	 * (-1,-1) stands for the own city and becomes the localised MyCity label. Any other pair is
	 * printed as "x,y", so (12,34) gives "12,34".
	 */
	public final String p_CPos2String(int mX,int mY){
		if(mX==-1 && mY==-1){
			return GameGlobals.g_langmgr.p_Get3("UI","Common","MyCity",false);
		}else{
			return String.valueOf(mX)+","+String.valueOf(mY);
		}
	}
	/**
	 * Counts own army groups in state 3 at (x,y). When bIncludeMarching is set, it also counts
	 * groups in state 1 with march action 2 that are heading to (x,y).
	 */
	public final int p_CalStationArmys(int x,int y,boolean bIncludeMarching){
		int c=0;
		c_Enumerator19 t_it=GameGlobals.g_gamecity.m_ArmyGroupList.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_sArmyGroup t_pGroup=t_it.p_NextObject();
			// The continue keeps a group that matches here from being counted a second time by the
			// marching test.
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
	/**
	 * A null node counts as zero groups.
	 */
	public final int p_CalStationArmys2(c_sWorldNode pNode,boolean bIncludeMarching){
		int _return=0;
		if(pNode==null){
			_return=0;
		}else{
			_return=p_CalStationArmys(pNode.m_X,pNode.m_Y,bIncludeMarching);
		}
		return _return;
	}
	/**
	 * Empties every container and resets the counters so that p_Init2 can start over. Objects the
	 * containers own are discarded first. Plain records, namely PVP players, battle reports,
	 * collect nodes, guild members, news and apply slots, are only unlinked.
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
		// Name-only player ids start again from -1 once the player map is empty.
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
		// Each mirror of the ZXG list is removed and discarded one by one, and the list is then
		// cleared as well.
		c_Enumerator18 t_itZXGHero=m_ZXGHeroList.p_ObjectEnumerator();
		while(t_itZXGHero.p_HasNext()){
			c_sHero t_pHero=t_itZXGHero.p_NextObject();
			m_ZXGHeroList.p_Remove18(t_pHero);
			t_pHero.p_Discard();
		}
		m_ZXGHeroList.p_Clear2();
		m_GambleResults.p_Clear2();
		// Map entries are not discarded here. The same group objects are in m_ArmyGroupList, which
		// discards them below.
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
		m_armyGroupsUpdateTick=0;

		// The bag clears its own hero, item and skill containers.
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
		// Instance saves are discarded here, but the map itself is cleared only after the shop and
		// rank steps.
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
		// The global event messages and the task manager are cleared last, after all local
		// containers.
		GameGlobals.g_gameevtmsg.p_Clear2();
		m_TaskMgr.p_Clear2();
		return 0;
	}
	/**
	 * Runs p_Clear2 while the containers still exist, then discards the owned managers (rank, bag,
	 * condition parser, email, chat, tasks) and nulls most container fields. Afterwards any method
	 * that reads those fields would meet null, so the object must be dropped.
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

	// Lookups of army groups, buildings, players, guilds and world map nodes, plus handlers for
	// battle, babel and purchase events.

	public final int p_EPRecoverRate(){
		int rate=1;
		if(GameGlobals.g_gamenet.m_sWeekDay==3){
			int t=(GameGlobals.g_gamenet.m_sWeekDay-1)*86400-172800+GameGlobals.g_gamenet.m_sHour*3600+GameGlobals.g_gamenet.m_sMin*60+GameGlobals.g_gamenet.m_sSec;
			if(t>=43200 && t<75600){
				rate=2;
			}
		}
		return rate;
	}

	/**
	 * Looks up the own group by id and returns null when it is absent; callers such as
	 * p_OnArmyGroupMarch must check for null.
	 */
	public final c_sArmyGroup p_FindArmyGroupById(int id){
		c_Node32 node=m_ArmyGroupMap.p_FindNode2(id);
		return node != null ? node.p_Value() : null;
	}

	/**
	 * Returns the group at that list position. An index out of range gives null rather than an
	 * error.
	 */
	public final c_sArmyGroup p_FindArmyGroupByIndex(int index){
		return (index >= 0 && index < m_ArmyGroupList.p_Count()) ? m_ArmyGroupList.p_Get2(index) : null;
	}

	/**
	 * Buildings and gems share the c_IntMap3 type, so the value is cast back to c_sBuildingObj.
	 */
	public final c_sBuildingObj p_FindBuildingByLoc(int loc){
		c_Node25 node=m_BuildingMap.p_FindNode2(loc);
		return (node == null) ? null : bb_std_lang.as(c_sBuildingObj.class, node.p_Value());
	}

	/**
	 * Looks the gem up by uuid; the as-cast gives a c_sSkillGem or null.
	 */
	public final c_sSkillGem p_FindGemById(int Id){
		c_sObjData obj=m_GemBagMap.p_Get2(Id);
		return obj != null ? bb_std_lang.as(c_sSkillGem.class, obj) : null;
	}

	/**
	 * When id is the own GuildId, returns m_GuildBaseInfo. Because id 0 is excluded, having no
	 * guild never matches id 0. Other ids come from m_GuildMap or give null.
	 */
	public final c_GuildInfo p_FindGuild(int id){
		if(id != 0 && GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") == id){
			return m_GuildBaseInfo;
		}
		c_Node27 node=m_GuildMap.p_FindNode2(id);
		return node!=null ? node.p_Value() : null;
	}

	/**
	 * Scans m_GuildMap for the first exact name match and falls back to the own guild's record.
	 * Returns null if neither matches.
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

	/**
	 * Finds a player by character id, including the negative ids of name-only players; returns
	 * null when absent.
	 */
	public final c_sPlayer p_FindPlayer(int id){
		c_Node29 node=m_PlayerMap.p_FindNode2(id);
		return node == null ? null : node.p_Value();
	}

	/**
	 * Finds another player's army by id in m_PlayerArmyMap; returns null when absent.
	 */
	public final c_sArmyGroup p_FindPlayerArmy(int id){
		c_Node32 node=m_PlayerArmyMap.p_FindNode2(id);
		return node == null ? null : node.p_Value();
	}

	/**
	 * Linear scan comparing the Name property of each known player; the first match wins and null
	 * means none.
	 */
	public final c_sPlayer p_FindPlayerByName(String Name){
		c_sPlayer r=null;
		c_ValueEnumerator8 it1=GameGlobals.g_gamecity.m_PlayerMap.p_Values().p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sPlayer p=it1.p_NextObject();
			if(Name.compareTo(p.m_GameProperty.p_GetStringValue("Name"))==0){
				r=p;
				break;
			}
		}
		return r;
	}

	/**
	 * Finds a hero of another player's army by its derived id; returns null when absent.
	 */
	public final c_sHero p_FindPlayerHero(int id){
		c_Node31 node=m_PlayerHeroMap.p_FindNode2(id);
		return node == null ? null : node.p_Value();
	}

	/**
	 * Returns the packet stored for a gamble position, or null before p_OnGetRandomHeroDetail
	 * creates it.
	 */
	public final c_sRandomHeroPkt p_FindRandomHeroPkt(int id){
		return m_RandomHeroPkts.p_Get2(id);
	}

	/**
	 * Flag 1 reads the enemy map and any other value reads the friend map; both are keyed by
	 * position id. Returns null when nothing is stored there.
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

	/**
	 * Reads m_TerritoryMap, which is separate from the world node map read by
	 * p_FindWorldMapNodeByCPos.
	 */
	public final c_sWorldNode p_FindTerritoryByCPos(int x, int y){
		int posId=bb_sg_gamecity.g_CPos2PosId(x, y);
		c_Node25 node=m_TerritoryMap.p_FindNode2(posId);
		return (node == null) ? null : bb_std_lang.as(c_sWorldNode.class, node.p_Value());
	}

	/**
	 * Reads the world node map by position id; returns null when no node is stored at (x,y).
	 */
	public final c_sWorldNode p_FindWorldMapNodeByCPos(int x, int y){
		int  posId=bb_sg_gamecity.g_CPos2PosId(x, y);
		c_Node26 node=m_WorldNodeMap.p_FindNode2(posId);
		return node != null ? node.p_Value() : (c_sWorldNode)null;
	}

	/**
	 * Sums p_GetCombatVal(true, true) over all own groups; an empty list gives 0.
	 */
	public final int p_GetAnyArmyGroupCombat(){
		int r=0;
		c_Enumerator19  it1=m_ArmyGroupList.p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sArmyGroup a=it1.p_NextObject();
			r+=a.p_GetCombatVal(true, true);
		}
		return r;
	}

	/**
	 * Returns the highest group combat value, starting from 0, so an empty list gives 0.
	 */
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

	public final c_sInstanceData p_GetInstanceSav(int Difficulty, int InstanceId){
		// saves are keyed by instance id * 10 + difficulty
		return m_instanceSavMap.p_Get2(InstanceId * 10 + Difficulty);
	}

	/**
	 * A position with no known world node reports owner 0.
	 */
	public final int p_GetTerritoryOwnerId(int x, int y){
		c_sWorldNode node1=p_FindWorldMapNodeByCPos(x, y);
		return (node1 == null) ? 0 : node1.m_OwnerId;
	}

	/**
	 * Finds the group whose id equals the CityDefender property and fills {VAL} with its 1-based
	 * number, so index 0 shows as 1. If no group matches, returns the WallCurrentNull text.
	 */
	public final String p_GetWallArmyDes(){
		c_Enumerator19  it1= m_ArmyGroupList.p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sArmyGroup a=it1.p_NextObject();
			if(a.m_id==m_GameProperty.p_GetIntValue("CityDefender")){
				return bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallCurrentVal",false), "{VAL}", String.valueOf(a.m_index+1));
			}
		}
		return GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallCurrentNull",false);
	}

	/**
	 * Resets the state and seeds it: it initialises the bag, condition parser, tasks and rank
	 * manager, adds four fixed buildings and the guild apply slots, registers the own player, and
	 * adds every configured world city position as a world node with owner 0.
	 */
	public final int p_Init2(){
		GameGlobals.g_WriteLog("gamecity Init.....");
		p_Clear2();
		m_CardsBag.p_Init2();
		m_conditionParser.p_Init2();
		m_TaskMgr.p_Init2();
		// The four seeded buildings use negative locations, level 99 and end time 0. End time 0
		// also clears any pending build event for them.
		p_OnUpdateBuildByData(-10009, 9, 99, 0);
		p_OnUpdateBuildByData(-10010, 10, 99, 0);
		p_OnUpdateBuildByData(-10011, 11, 99, 0);
		p_OnUpdateBuildByData(-10012, 12, 99, 0);
		m_RankMgr.p_Init2();
		// Creates the fixed number of empty apply slots that p_OnReceiveGetMyApply later fills in
		// place.
		for(int i = 0; i < GameGlobals.g_gameconfig.m_GuildApplyToplimit; i+=1){
			c_ApplyInfo applyinfo=new c_ApplyInfo().m_ApplyInfo_new();
			applyinfo.p_Init18(0, 0);
			m_GuildMyApplyList.p_AddLast30(applyinfo);
		}
		// The own player shares m_GameProperty, so property updates are visible through
		// m_PlayerMap without copying.
		c_sPlayer p=new c_sPlayer().m_sPlayer_new(GameGlobals.g_gamenet.m_CharacterId);
		p.m_GameProperty=m_GameProperty;
		m_PlayerMap.p_Add9(GameGlobals.g_gamenet.m_CharacterId, p);
		c_ValueEnumerator30 it1=GameGlobals.g_gameconfig.m_WorldCityPosMap.p_Values().p_ObjectEnumerator();
		while(it1.p_HasNext()){
			c_sLandResource l=it1.p_NextObject();
			// The config DP value is passed as both durable and durable max. Owner 0 makes
			// p_OnUpdateWorldMapNode create a player entry with id 0 to hold these nodes.
			p_OnUpdateWorldMapNode(l.m_X, l.m_Y, l.m_BuildingId, l.m_Level, l.m_DP, l.m_DP, 0, 0, 0);
		}
		return 0;
	}

	/**
	 * Marching food cost is halved on server weekday 5.
	 */
	public final float p_MarchFoodRate(){
		float foodRate=1.0f;
		if(GameGlobals.g_gamenet.m_sWeekDay==5){
			foodRate=0.5f;
		}
		return foodRate;
	}

	/**
	 * March time is halved on server weekday 2.
	 */
	public final float p_MarchTimeEvtRate(){
		float timeRate=1.0f;
		if(GameGlobals.g_gamenet.m_sWeekDay==2){
			timeRate=0.5f;
		}
		return timeRate;
	}

	/**
	 * Forwards the error to the army group form (form 2). Practice start and stop events also go
	 * to the practice form (form 112).
	 */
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

	/**
	 * Marks an own group as marching: state 1 with the given action, target and time. It then
	 * schedules its timer event and refreshes the army group form and, once the world scene is
	 * loaded, the marching object there.
	 */
	public final int p_OnArmyGroupMarch(int id, int toX, int toY, int action, int time){
		c_sArmyGroup a=p_FindArmyGroupById(id);
		if(a==null){
			// An unknown id raises an error, because the following lines need the group.
			bb_std_lang.error("NOT FOUND army:"+String.valueOf(id));
		}
		a.m_state=1;
		a.m_marchAct=action;
		a.m_toX=toX;
		a.m_toY=toY;
		a.m_time=time;
		// Records the local tick at which the march data arrived, next to the time that also
		// schedules the army timer event.
		a.m_updateTick=NativeTime.GetTickCount();
		GameGlobals.g_timemgr.p_AddArmyEvent(time,id,1);
		c_sLv2BaseForm form2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(form2!=null){
			bb_std_lang.as(c_sArmyGroupForm.class, form2).p_OnArmyGroupsUpdate(id,0,0,0,-1);
		}
		// The world map object is refreshed only in scene 7 after the scene has finished loading.
		if(GameGlobals.g_game.m_gameSceneId==7 && GameGlobals.g_game.m_gameScene.m_isLoaded){
			bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_OnArmyMarchObjUpdate(id);
		}
		return 0;
	}

	/**
	 * Sets the babel state to 2 for an automatic battle and 1 for a manual one. errorCode is
	 * passed on as the army group id to refresh, and the tower form (form 13) gets the reply.
	 */
	public final int p_OnBabelBattle(String evtname, String errorText, int errorCode){
		if(evtname.compareTo("Game.BabelAutoBattle")==0){
			GameGlobals.g_game.m_battleCfg.m_BabelState=2;
		}else if(evtname.compareTo("Game.BabelManualBattle")==0){
			GameGlobals.g_game.m_battleCfg.m_BabelState=1;
		}
		GameGlobals.g_gamenet.p_SendGetArmyGroup(errorCode);
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(form1!=null){
			bb_std_lang.as(c_sLv2Tower.class, form1).p_OnBabelBattle(evtname,errorText,errorCode);
		}
		return 0;
	}

	/**
	 * Results are shown only in scene 8, whose scene is cast to c_sBattleScene. An error text is
	 * shown as a message first.
	 */
	public final int p_OnBabelBattleResult(String evtname, String errorText){
		if(GameGlobals.g_game.m_gameSceneId==8){
			if(errorText.length()>0){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",evtname,errorText,false), 2000, 0, 100);
			}
			bb_std_lang.as(c_sBattleScene.class, GameGlobals.g_game.m_gameScene).m_battleGui.p_ShowResult(evtname,errorText);
		}
		return 0;
	}

	/**
	 * Only a successful leave resets the babel data, through p_ResetBabel(false). The tower form
	 * is told either way.
	 */
	public final int p_OnBabelLeaveChallenges(String evtname, String errorText){
		if(errorText.length()==0){
			GameGlobals.g_game.m_battleCfg.p_ResetBabel(false);
		}
		c_sLv2BaseForm form1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(form1!=null){
			bb_std_lang.as(c_sLv2Tower.class, form1).p_OnBabelLeaveChallenges(evtname,errorText);
		}
		return 0;
	}

	/**
	 * Puts the babel state back to 1 and refreshes only the first group found in state 8, then
	 * tells the tower form.
	 */
	public final int p_OnBabelStopStopAutoBattle(String evtname, String errorText){
		GameGlobals.g_game.m_battleCfg.m_BabelState=1;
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

	/**
	 * Handles the end of an instance battle. It flags a first clear, raises the InstanceWin task
	 * event, and then asks the server for resources, instance progress, items and the heroes of
	 * the battle group. The hero and stratagem ticks are zeroed so that those lists count as
	 * stale.
	 */
	public final int p_OnBattleResult(String evtname, String errorText, int errorCode){
		GameGlobals.g_game.m_battleCfg.p_ClearAward();
		if(GameGlobals.g_game.m_battleCfg.m_stageCfg!=null){
			int InstanceId=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_InstanceId;
			int Difficulty=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Difficulty;
			int Id1=InstanceId * 10 + Difficulty;
			// The last two digits of the stage id give a 1-based stage number. Example: stage 1203
			// gives index 2.
			int StageIdx=GameGlobals.g_game.m_battleCfg.m_stageCfg.m_Id % 100 - 1;
			c_sInstanceData instance=p_GetInstanceSav(Difficulty, InstanceId);
			// A first clear is a win (result 1) on a stage that has no save yet or whose pass
			// state is still 0.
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

	/**
	 * errorCode carries the new army group's id. A group not yet known is appended with index
	 * equal to the current list count and is charged the price for the current BuyArmyGroupCount.
	 * Example: a count of 2 charges price(2) and sets the count to 3. A repeated reply for a known
	 * id charges nothing.
	 */
	public final int p_OnBuyArmyGroup(String evtname, String errorText, int errorCode){
		if(p_FindArmyGroupById(errorCode)==null){
			c_sArmyGroup a=new c_sArmyGroup().m_sArmyGroup_new();
			a.m_id=errorCode;
			a.m_index=m_ArmyGroupList.p_Count();
			a.m_updateTick=NativeTime.GetTickCount();
			m_ArmyGroupList.p_AddLast22(a);
			m_ArmyGroupMap.p_Add11(a.m_id, a);
			int Count=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyArmyGroupCount");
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

	/**
	 * On success, Count is added to both HeroMax and BuyHeroMaxCount and cp is taken from CP and
	 * reported to the market. The bag form (form 1) gets the reply either way.
	 */
	public final int p_OnBuyHeroMax(String evtname, String errorText, int Count, int cp){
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

	/**
	 * errorCode is the VIP level, used to look up the config price. Success also refreshes the
	 * buffs and the VipAward property, because the purchase changes both.
	 */
	public final int p_OnBuyVip(String evtname, String errorText, int errorCode){
		if(errorText.length()==0){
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

	// City and territory building cancellation and errors, weapon and stuff compounding,
	// draft completion, gamble errors, activities, babel and instance army updates.


    public final int p_OnCancelCityBuilding(int locid) {
        // Undoes a pending city build at locid. The wait time is cleared, the timer event deleted,
        // the waiting marks on the city map cleared, and the build list entry dropped. Nothing
        // happens if no building is stored at that location.
        c_Node25 buildNode = m_BuildingMap.p_FindNode2(locid);
        if (buildNode != null) {
            c_sBuildingObj building = bb_std_lang.as(c_sBuildingObj.class, buildNode.p_Value());
            building.m_WaitingTime = 0;
            // A building still at level 0 was never finished, so cancelling removes it from the
            // map entirely. The local reference is still used below for the dialog update.
            if (building.m_Level == 0) {
                m_BuildingMap.p_RemoveNode4(buildNode);
            }
            GameGlobals.g_timemgr.p_DelBuildEvent(locid, -1, -1);
            if (GameGlobals.g_game.m_gameSceneId == 6) {
                c_sGsCity cityScene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
                c_sCityMap cityMap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
                // The capital location clears its single position. The wall location clears at
                // most its first two wall positions. Any other non-negative location clears the
                // position given by p_GetBuildPosByLoc.
                if (locid == cityMap.m_capitalLoc) {
                    if (cityMap.p_CacheFind(3, cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y) != null) {
                        cityMap.p_CacheAdd(3, cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y, -1, false);
                        cityMap.p_SetWaitingState(cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y, false, 0);
                    }
                } else if (locid == cityMap.m_wallLoc) {
                    int guardCount = 0;
                    c_Enumerator49 guardIt = cityMap.m_wallPosList.p_ObjectEnumerator();
                    while (guardIt.p_HasNext()) {
                        c_sPoint guardPos = guardIt.p_NextObject();
                        if (guardCount >= 2) {
                            break;
                        }
                        if (cityMap.p_CacheFind(3, guardPos.m_x, guardPos.m_y) != null) {
                            cityMap.p_CacheAdd(3, guardPos.m_x, guardPos.m_y, -1, false);
                            cityMap.p_SetWaitingState(guardPos.m_x, guardPos.m_y, false, 0);
                        }
                        guardCount++;
                    }
                } else if (locid >= 0) {
                    c_sPoint buildPos = cityMap.p_GetBuildPosByLoc(locid);
                    if (cityMap.p_CacheFind(3, buildPos.m_x, buildPos.m_y) != null) {
                        cityMap.p_CacheAdd(3, buildPos.m_x, buildPos.m_y, -1, false);
                        cityMap.p_SetWaitingState(buildPos.m_x, buildPos.m_y, false, 0);
                    }
                }
                // The building info dialog (form 10) refreshes only when it is focused on this
                // location.
                c_sLv2BaseForm infoDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
                if (infoDlg != null && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusLocId == locid) {
                    bb_std_lang.as(c_sInfoBuilding.class, infoDlg).p_OnUpdateBuilding2(building.m_Level, 0);
                }
            }
            // The building list view exists only in scenes 6 and 7.
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(locid, -1, -1);
            }
        }
        return 0;
    }


    /**
     * Undoes a pending territory build at (cx,cy). It clears the wait, deletes the timer event,
     * and refreshes the list views, the world map and the focused info dialog. A missing territory
     * is only logged.
     */
    public final int p_OnCancelTerritoryBuilding(int cx, int cy) {
        int posId = bb_sg_gamecity.g_CPos2PosId(cx, cy);
        c_Node25 territoryNode = m_TerritoryMap.p_FindNode2(posId);
        if (territoryNode == null) {
            GameGlobals.g_WriteLog("CancelTerritoryBuilding  error. Not exists :cx/cy " + String.valueOf(cx) + ", " + String.valueOf(cy));
        } else {
            c_sWorldNode territory = bb_std_lang.as(c_sWorldNode.class, territoryNode.p_Value());
            territory.m_WaitingTime = 0;
            // A level-0 territory reverts to the empty marker, name id 0 and level -1, as
            // p_RemoveTerritoryBuilding uses.
            if (territory.m_Level == 0) {
                territory.m_NameId = 0;
                territory.m_Level = -1;
            }
            GameGlobals.g_timemgr.p_DelBuildEvent(-1, cx, cy);
            // In scene 6 only the city's list view changes. In scene 7 the world map tile and the
            // focused info dialog are refreshed as well.
            if (GameGlobals.g_game.m_gameSceneId == 6) {
                c_sGsCity cityScene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
                cityScene.m_buildingListView.p_DelItem2(-1, cx, cy);
            } else if (GameGlobals.g_game.m_gameSceneId == 7) {
                c_sGsWorld worldScene = bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene);
                worldScene.m_buildingListView.p_DelItem2(-1, cx, cy);
                worldScene.m_gamemap.p_OnUpdateTerritory(territory.m_X, territory.m_Y, territory.m_NameId, territory.m_Level, territory.m_WaitingTime, territory.m_StateFlag, territory.m_Durable, territory.m_DurableMax, false);
                c_sLv2BaseForm infoDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
                if (infoDlg != null && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusCx == cx && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusCy == cy) {
                    bb_std_lang.as(c_sInfoBuilding.class, infoDlg).p_OnUpdateBuilding2(territory.m_Level, 0);
                }
            }
        }
        return 0;
    }


    /**
     * Handles a failed city build in scene 6. It clears the waiting marks for the location and
     * shows the error in whichever dialog is focused on it, or as a message when neither dialog is
     * open.
     */
    public final int p_OnCityBuildingError(String err_data, int locid, String err_msg) {
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            c_sGsCity cityScene = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
            c_sCityMap cityMap = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap;
            // Clears the waiting mark at the capital, at the first two wall positions, or at the
            // building's position, following the same choice as p_OnCancelCityBuilding.
            if (locid == cityMap.m_capitalLoc) {
                cityMap.p_CacheFind(3, cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y);
                cityMap.p_SetWaitingState(cityMap.m_capitalPos.m_x, cityMap.m_capitalPos.m_y, false, 0);
            } else if (locid == cityMap.m_wallLoc) {
                int guardCount = 0;
                c_Enumerator49 guardIt = cityMap.m_wallPosList.p_ObjectEnumerator();
                while (guardIt.p_HasNext()) {
                    c_sPoint guardPos = guardIt.p_NextObject();
                    if (guardCount >= 2) {
                        break;
                    }
                    cityMap.p_CacheFind(3, guardPos.m_x, guardPos.m_y);
                    cityMap.p_SetWaitingState(guardPos.m_x, guardPos.m_y, false, 0);
                    guardCount++;
                }
            } else if (locid >= 0) {
                c_sPoint buildPos = cityMap.p_GetBuildPosByLoc(locid);
                cityMap.p_CacheFind(3, buildPos.m_x, buildPos.m_y);
                cityMap.p_SetWaitingState(buildPos.m_x, buildPos.m_y, false, 0);
            }
            // A NotEnoughChannel error also flashes the building tip label six times at 250 ms in
            // the configured colour.
            if (err_msg.compareTo("NotEnoughChannel") == 0) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_lbBuildingTip.p_FlashColor(GameGlobals.g_gameconfig.m_buildChannelMaxColor, 250, 6);
            }
            c_sLv2BaseForm infoDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
            if (infoDlg != null && bb_std_lang.as(c_sInfoBuilding.class, infoDlg).m_focusLocId == locid) {
                bb_std_lang.as(c_sInfoBuilding.class, infoDlg).p_OnError2(err_data, err_msg);
            }
            Class<c_sBuildListForm> cls = c_sBuildListForm.class;
            c_sLv2BaseForm buildListDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9, true);
            c_sBuildListForm buildList = bb_std_lang.as(cls, buildListDlg);
            if (buildList != null && buildList.m_focusLoc == locid) {
                buildList.p_OnUpdateBuilding3(err_data, err_msg, 0, 0);
            }
            // The message is shown only when neither the info dialog nor the build list dialog is
            // open. An open dialog that is focused elsewhere suppresses it.
            if (infoDlg == null && buildListDlg == null) {
                cityScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", err_data, err_msg, false), 2000, 0, 100);
            }
        }
        return 0;
    }


    /**
     * On success, takes the materials for the next weapon level and raises the Weapon<id> property
     * by one. Example: Weapon3 at 2 uses the level-3 stuff list and becomes 3. Stuff missing from
     * m_stuffMap is skipped.
     */
    public final int p_OnCompoundWeapon(String err_data, String err_msg, int weapon_id, c_sMagicFormByCocos magicForm) {
        if (err_msg.length() == 0) {
            int lv = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon" + String.valueOf(weapon_id));
            c_Enumerator122 stuffIt = GameGlobals.g_gameconfig.p_GetWeaponCfg(weapon_id).m_weaponLvMap.p_Get2(lv + 1).m_stuffList.p_ObjectEnumerator();
            while (stuffIt.p_HasNext()) {
                c_sStuff stuff = stuffIt.p_NextObject();
                c_sStuff stuffNode = GameGlobals.g_gamecity.m_stuffMap.p_Get2(stuff.m_Id);
                if (stuffNode != null) {
                    stuffNode.m_Num -= stuff.m_Num;
                }
            }
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Weapon" + String.valueOf(weapon_id), GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Weapon" + String.valueOf(weapon_id)) + 1, 0);
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
            }
        }
        // The magic form is told only while its m_magicStat is 2.
        if (magicForm != null && magicForm.m_magicStat == 2) {
            magicForm.p_OnCompoundWeaponStuff2(err_data, err_msg, weapon_id);
        }
        return 0;
    }


    /**
     * On success, subtracts every ingredient listed for stuffId and adds one unit of stuffId,
     * creating its entry with count 1 when absent.
     */
    public final int p_OnCompoundWeaponStuff(String err_data, String err_msg, int stuffId, c_sMagicFormByCocos magicForm) {
        if (err_msg.length() == 0) {
            c_Enumerator122 stuffIt = GameGlobals.g_gameconfig.p_GetWeaponStuffCfg(stuffId).m_stuffList.p_ObjectEnumerator();
            while (stuffIt.p_HasNext()) {
                c_sStuff stuff = stuffIt.p_NextObject();
                c_sStuff stuffNode = GameGlobals.g_gamecity.m_stuffMap.p_Get2(stuff.m_Id);
                if (stuffNode != null) {
                    stuffNode.m_Num -= stuff.m_Num;
                }
            }
            c_sStuff weaponStuff = GameGlobals.g_gamecity.m_stuffMap.p_Get2(stuffId);
            if (weaponStuff != null) {
                weaponStuff.m_Num++;
            } else {
                c_sStuff newStuff = new c_sStuff().m_sStuff_new();
                newStuff.m_Id = stuffId;
                newStuff.m_Num = 1;
                GameGlobals.g_gamecity.m_stuffMap.p_Add16(newStuff.m_Id, newStuff);
            }
        }
        if (magicForm != null && magicForm.m_magicStat == 2) {
            magicForm.p_OnCompoundWeaponStuff2(err_data, err_msg, stuffId);
        }
        return 0;
    }


    /**
     * Applies a completed draft only in scenes 6 and 7. A positive group id refills every hero of
     * that group to its ArmyMax. Otherwise num is added to the single hero unitid. The bag and
     * army group forms then get the reply.
     */
    public final int p_OnDraftComplete(String action, String err_msg, int unitid, int num, int grouid, c_JSONArray itemlist) {
        if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
            if (err_msg.length() == 0) {
                if (grouid > 0) {
                    c_sArmyGroup group = p_FindArmyGroupById(grouid);
                    if (group != null) {
                        // Own army groups have five hero slots, 0 to 4. Empty slots hold ids that
                        // p_FindHero does not find, and those are skipped.
                        for (int i = 0; i <= 4; i = i + 1) {
                            c_sHero hero = m_CardsBag.p_FindHero(group.m_heroIds[i]);
                            if (hero != null) {
                                hero.m_ArmyNum = hero.m_ArmyMax;
                            }
                        }
                    }
                } else {
                    c_sHero hero = m_CardsBag.p_FindHero(unitid);
                    if (hero != null) {
                        hero.m_ArmyNum += num;
                    }
                }
            }
            c_sLv2BaseForm cardsBagDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1, true);
            if (cardsBagDlg != null) {
                bb_std_lang.as(c_sCardsBagForm.class, cardsBagDlg).p_OnDraftComplete(action, err_msg, unitid, num, grouid, itemlist);
            }
            c_sLv2BaseForm armyGroupDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
            if (armyGroupDlg != null) {
                bb_std_lang.as(c_sArmyGroupForm.class, armyGroupDlg).p_OnDraftComplete(action, err_msg, unitid, num, grouid, itemlist);
            }
        }
        return 0;
    }


    /**
     * Gamble errors are forwarded only in scene 6, to the gamble form (form 5).
     */
    public final int p_OnGambleError(String err_data, int err_res, String err_msg) {
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            c_sLv2BaseForm gambleDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5, true);
            if (gambleDlg != null) {
                bb_std_lang.as(c_sGambleForm.class, gambleDlg).p_OnGambleError(err_data, err_res, err_msg);
            }
        }
        return 0;
    }


    /**
     * Rebuilds the activity list from the reply. Each activity must have exactly 10 fields, and
     * each of its sub-items 10 fields, or an error is raised. An error reply shows a message and
     * keeps the old list.
     */
    public final int p_OnGetActivities(String err_data, String err_msg, c_JSONObject data) {
        if (err_msg.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", err_data, err_msg, false), 2000, 0, 100);
        } else {
            c_ValueEnumerator13 activeValues = m_activeItemMap.p_Values().p_ObjectEnumerator();
            while (activeValues.p_HasNext()) {
                c_sActiveItem activeItem = activeValues.p_NextObject();
                activeItem.p_Discard();
            }
            m_activeItemMap.p_Clear2();
            c_Enumerator22 listIt = m_activeItemList.p_ObjectEnumerator();
            while (listIt.p_HasNext()) {
                c_sActiveItem activeItem2 = listIt.p_NextObject();
                m_activeItemList.p_Remove21(activeItem2);
            }
            m_activeItemList.p_Clear2();
            c_JSONArray activityList = bb_std_lang.as(c_JSONArray.class, data.p_GetItem("Activities"));
            if (activityList != null) {
                c_Enumerator8 activityIt = activityList.p_ObjectEnumerator();
                while (activityIt.p_HasNext()) {
                    c_JSONArray activityData = bb_std_lang.as(c_JSONArray.class, activityIt.p_NextObject());
                    // Field order: id, title list, flag, start, end, award start, award end,
                    // content, title image, sub-item array.
                    if (activityData.m_values.p_Count() != 10) {
                        bb_std_lang.error("ERROR:Activities!!...");
                    }
                    c_sActiveItem activeItem3 = new c_sActiveItem().m_sActiveItem_new();
                    activeItem3.m_ID = activityData.m_values.p_Get2(0).p_ToString();
                    activeItem3.m_titleList = activityData.m_values.p_Get2(1).p_ToString();
                    activeItem3.m_flag = activityData.m_values.p_Get2(2).p_ToInt();
                    activeItem3.m_startTime = activityData.m_values.p_Get2(3).p_ToString();
                    activeItem3.m_endTime = activityData.m_values.p_Get2(4).p_ToString();
                    activeItem3.m_awardStartTime = activityData.m_values.p_Get2(5).p_ToString();
                    activeItem3.m_awardEndTime = activityData.m_values.p_Get2(6).p_ToString();
                    activeItem3.m_content = activityData.m_values.p_Get2(7).p_ToString();
                    activeItem3.m_titleImage = activityData.m_values.p_Get2(8).p_ToString();
                    c_JSONArray subItemList = bb_std_lang.as(c_JSONArray.class, activityData.m_values.p_Get2(9));
                    c_Enumerator8 subIt = subItemList.p_ObjectEnumerator();
                    while (subIt.p_HasNext()) {
                        c_JSONArray subData = bb_std_lang.as(c_JSONArray.class, subIt.p_NextObject());
                        if (subData.m_values.p_Count() != 10) {
                            bb_std_lang.error("ERROR:ActiveSubItem!!...");
                        }
                        c_sActiveSubItem subItem = new c_sActiveSubItem().m_sActiveSubItem_new();
                        subItem.m_ID = subData.m_values.p_Get2(0).p_ToString();
                        subItem.m_titleTxt = subData.m_values.p_Get2(1).p_ToString();
                        subItem.m_conditionKey = subData.m_values.p_Get2(2).p_ToString();
                        subItem.m_conditionParm1 = subData.m_values.p_Get2(3).p_ToInt();
                        subItem.m_conditionParm2 = subData.m_values.p_Get2(4).p_ToInt();
                        subItem.m_bufKey = subData.m_values.p_Get2(5).p_ToString();
                        subItem.m_bufParm = subData.m_values.p_Get2(6).p_ToInt();
                        subItem.m_award = subData.m_values.p_Get2(7).p_ToString();
                        subItem.m_loopCount = subData.m_values.p_Get2(8).p_ToInt();
                        subItem.m_getAwardCount = subData.m_values.p_Get2(9).p_ToInt();
                        activeItem3.m_subItemList.p_AddLast24(subItem);
                    }
                    GameGlobals.g_gamecity.m_activeItemList.p_AddLast25(activeItem3);
                    GameGlobals.g_gamecity.m_activeItemMap.p_Add15(activeItem3.m_ID, activeItem3);
                    // TempActiviesState works as a one-shot flag. Only the first activity parsed
                    // while it is 0 triggers a state request, and later activities skip it until
                    // the property returns to 0.
                    if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TempActiviesState") == 0) {
                        GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("TempActiviesState", 1, 0);
                        GameGlobals.g_gamenet.p_SendGetActivityState(activeItem3.m_ID);
                    }
                }
            }
            c_sLv2BaseForm activitiesDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
            if (activitiesDlg != null) {
                bb_std_lang.as(c_sActivitiesForm.class, activitiesDlg).p_OnGetActivities(err_data, err_msg, data);
            }
        }
        return 0;
    }


    public final int p_OnGetActivityAward(String err_data, String err_msg, String activityID) {
        c_sLv2BaseForm activitiesDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
        if (activitiesDlg != null) {
            bb_std_lang.as(c_sActivitiesForm.class, activitiesDlg).p_OnGetActivityAward(err_data, err_msg, activityID);
        }
        return 0;
    }


    public final int p_OnGetActivityState(String err_data, String err_msg, c_JSONObject data, String activityID) {
        c_sLv2BaseForm activitiesDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(27, true);
        if (activitiesDlg != null) {
            bb_std_lang.as(c_sActivitiesForm.class, activitiesDlg).p_OnGetActivityState(err_data, err_msg, data, activityID);
        }
        return 0;
    }


    /**
     * Stores the babel army ids for a layer whenever armys is present, even alongside an error
     * text. The tower form refreshes only if it is showing that same layer.
     */
    public final int p_OnGetBabelArmys(String err_data, String err_msg, int level, c_JSONArray armys, int type) {
        if (err_msg.length() != 0) {
        }
        if (armys != null) {
            GameGlobals.g_gameconfig.p_SetBabelArmyIds(level, armys, type);
            c_sLv2BaseForm dlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13, true);
            if (dlg != null && bb_std_lang.as(c_sLv2Tower.class, dlg).m_nowPlayerLayer == level) {
                bb_std_lang.as(c_sLv2Tower.class, dlg).p_SetNowLayerInfo(level);
            }
        }
        return 0;
    }


    /**
     * Copies the seven babel state fields into the battle config, raises BestBabelLevel when the
     * new level is higher, and tells the tower form.
     */
    public final int p_OnGetBabelState(String err_data, String err_msg, c_JSONArray data) {
        if (data != null) {
            // Field order: level, life, target, auto draft, supply box, hearten, state. Any other
            // count raises an error.
            if (data.m_values.p_Count() != 7) {
                bb_std_lang.error("GetBabelState ERROR:State!!...");
            }
            int preLevel = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
            GameGlobals.g_game.m_battleCfg.m_BabelLevel = data.m_values.p_Get2(0).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelLife = data.m_values.p_Get2(1).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelTarget = data.m_values.p_Get2(2).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelAutoDraft = data.m_values.p_Get2(3).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelSupplyBox = data.m_values.p_Get2(4).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelHearten = data.m_values.p_Get2(5).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelState = data.m_values.p_Get2(6).p_ToInt();
            GameGlobals.g_game.m_battleCfg.m_BabelUpdatetick = NativeTime.GetTickCount();
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel > m_GameProperty.p_GetIntValue("BestBabelLevel")) {
                m_GameProperty.p_SetIntValue("BestBabelLevel", GameGlobals.g_game.m_battleCfg.m_BabelLevel, 0);
            }
            // The first state received only sets the baseline level
            if (!GameGlobals.g_game.m_battleCfg.m_BabelLevelInit) {
                preLevel = GameGlobals.g_game.m_battleCfg.m_BabelLevel;
                GameGlobals.g_game.m_battleCfg.m_BabelLevelInit = true;
            }
            // After the baseline is set, a higher level than before raises the babel next-level
            // task event. Example: 5 becomes 6, so the event fires once.
            if (GameGlobals.g_game.m_battleCfg.m_BabelLevel > preLevel) {
                m_TaskMgr.p_OnBabelNextLevel();
            }
        }
        c_sLv2BaseForm dlg2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13, true);
        if (dlg2 != null) {
            bb_std_lang.as(c_sLv2Tower.class, dlg2).p_OnUpdateState(err_data, err_msg);
        }
        return 0;
    }


    /**
     * On success, applies the configured first recharge award, marks FirstRechargeAward as 1 and
     * hides the first recharge button in scene 6. Errors are only shown as a message.
     */
    public final int p_OnGetFirstRechargeAward(String err_data, String err_msg, c_JSONObject data) {
        if (err_msg.length() != 0) {
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", err_data, err_msg, false), 2000, 0, 100);
        } else {
            c_JSONArray heros = bb_std_lang.as(c_JSONArray.class, data.p_GetItem("Heros"));
            GameGlobals.g_game.m_market.p_OnApplyEffectReason(err_data);
            // The reason is set just before, so the market records the award under this reply's
            // name.
            GameGlobals.g_gamecity.p_ApplyEffect(GameGlobals.g_gameconfig.m_FirstRechargeAward, 1, null, 0, false, "");
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "FirstRecharge", "lbGetGiftSucess", false), 2000, 0, 100);
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("FirstRechargeAward", 1, 0);
            if (GameGlobals.g_game.m_gameSceneId == 6) {
                bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_activeMgr.p_Btn("btFirstRecharge").p_Hidden();
            }
            c_sLv2BaseForm firstRechargeDlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(116, true);
            if (firstRechargeDlg != null) {
                bb_std_lang.as(c_FirstRechargeFormByCocos.class, firstRechargeDlg).p_OnGetFirstRechargeAward(err_data, err_msg, data);
            }
        }
        return 0;
    }


    /**
     * Stores the army ids of an instance stage and difficulty. The enter stage form refreshes its
     * icons only when it shows that stage and difficulty.
     */
    public final int p_OnGetInstanceArmys(String err_data, String err_msg, int id, int rank, c_JSONArray armys, int type) {
        if (err_msg.length() != 0) {
        }
        if (armys != null) {
            GameGlobals.g_gameconfig.p_SetInstanceArmyIds(id, rank, armys, type);
            c_sLv2BaseForm dlg = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(105, true);
            if (dlg != null) {
                c_sEnterStageForm enterStage = bb_std_lang.as(c_sEnterStageForm.class, dlg);
                if (enterStage.m_stageId == id && enterStage.m_difficulty == rank) {
                    enterStage.p_UpdateArmyIcons(false);
                }
            }
        }
        return 0;
    }


	/**
	 * Grants the next new-server award. Its config entry is PlayerAward + 1, so a count of 2 reads
	 * entry 3. The method then shows the items, raises PlayerAward and marks today's award as
	 * taken.
	 */
	public final int p_OnGetPlayerAward(String message,String errcode){
		if(errcode.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",message,errcode,false),2000,0,100);
		}else{
			c_sNewServerNAwardCfg cfg=GameGlobals.g_gameconfig.m_NewServerNAwardMap.p_Get2(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward")+1);
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(message);
			GameGlobals.g_gamecity.p_ApplyEffect(cfg.m_Award,1,null,0,false,"");
			GameGlobals.g_game.m_gameScene.p_ShowItems2Bag(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes,cfg.m_Award,1,2000,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PlayerAward",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PlayerAward")+1,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PlayerAwardStateToday",1,0);
			c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(111,true);
			if(dlg!=null){
				bb_std_lang.as(c_sLv2SigninForm.class,dlg).p_OnGetPlayerAward(message,errcode);
			}
		}
		return 0;
	}

	/**
	 * Clears the packet stored for this gamble position, creating it if needed, and refills it
	 * with the hero ids received. The gamble form is refreshed either way.
	 */
	public final int p_OnGetRandomHeroDetail(int pos,c_JSONArray owns){
		if(owns!=null){
			c_sRandomHeroPkt pkt=GameGlobals.g_gamecity.p_FindRandomHeroPkt(pos);
			if(pkt==null){
				pkt=new c_sRandomHeroPkt().m_sRandomHeroPkt_new();
				m_RandomHeroPkts.p_Add13(pos,pkt);
			}
			pkt.p_Clear2();
			c_Enumerator8 it=owns.p_ObjectEnumerator();
			while(it.p_HasNext()){
				pkt.p_AddHero(it.p_NextObject().p_ToInt());
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5,true);
		if(dlg!=null){
			bb_std_lang.as(c_sGambleForm.class,dlg).p_OnGetGambleDetail(pos);
		}
		return 0;
	}

	/**
	 * Only in scene 6, and only while the city scene state is 5, does the activity manager update
	 * on server time.
	 */
	public final int p_OnGetServerTime2(){
		if(GameGlobals.g_game.m_gameSceneId==6){
			c_sGsCity city=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			if(city.m_citySceneState==5){
				city.m_activeMgr.p_OnUpdateByTime(-1);
			}
		}
		return 0;
	}

	/**
	 * On success, marks that day's VIP award as taken and applies its configured award. The
	 * recharge form (form 118) gets the reply either way.
	 */
	public final int p_OnGetVipAward(String message,String errcode,int day){
		if(errcode.length()==0){
			// VipAward holds flags that are ORed together: the award of that level is marked as
			// taken (m_vipAwardGetStat), as p_ShowGetAward reads it.
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("VipAward",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VipAward")|GameGlobals.g_gameconfig.m_vipAwardGetStat[day],0);
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(message);
			// The award comes from the VIP award config entry for day.
			p_ApplyEffect(GameGlobals.g_gameconfig.p_GetVipAwardCfg(day).m_Award,1,null,0,false,"");
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118,true);
		if(dlg!=null){
			bb_std_lang.as(c_sRechargeFormByCocos.class,dlg).p_OnGetVipAward(message,errcode,day);
		}
		return 0;
	}

	/**
	 * Adds each [id, count] pair from the Stuffs array to m_stuffMap. The map is not cleared
	 * first.
	 */
	public final int p_OnGetWeaponStuffs(String message,String errcode,c_JSONObject resp){
		if(errcode.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",message,errcode,false),2000,0,100);
		}else{
			c_JSONArray stuffs=bb_std_lang.as(c_JSONArray.class,resp.p_GetItem("Stuffs"));
			c_Enumerator8 it=stuffs.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONArray stuff=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
				c_sStuff info=new c_sStuff().m_sStuff_new();
				info.m_Id=stuff.m_values.p_Get2(0).p_ToInt();
				info.m_Num=stuff.m_values.p_Get2(1).p_ToInt();
				m_stuffMap.p_Add16(info.m_Id,info);
			}
		}
		return 0;
	}

	/**
	 * CP is charged only on success and only when bUseCoin is set, at the config price of the VIP
	 * level given.
	 */
	public final int p_OnGiveVip(String messageName,String errCode,int vipLv,boolean bUseCoin){
		if(errCode.length()==0&&bUseCoin){
			int coin=GameGlobals.g_gameconfig.p_GetVipCfg(vipLv).m_CP;
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-coin,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageName,"CP",coin,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(118,true);
		if(dlg!=null){
			bb_std_lang.as(c_sRechargeFormByCocos.class,dlg).p_OnGiveVip2(messageName,errCode,bUseCoin);
		}
		return 0;
	}

	/**
	 * Always asks the server for army group instanceId. Only Game.InstanceBattle replies are
	 * forwarded to the enter stage form (form 105).
	 */
	public final int p_OnInstanceBattle(String message,String errcode,int instanceId,int difficulty,int damagePercent){
		GameGlobals.g_gamenet.p_SendGetArmyGroup(instanceId);
		if(message.compareTo("Game.InstanceBattle")==0){
			c_sLv2BaseForm tmp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(105,true);
			if(tmp!=null){
				bb_std_lang.as(c_sEnterStageForm.class,tmp).p_OnInstanceBattle(message,errcode,instanceId,difficulty,damagePercent);
			}
		}
		return 0;
	}

	public final int p_OnInstanceClose(String message,String errcode){
		return 0;
	}

	/**
	 * On success, applies the perfect award for the difficulty and sets the save's award flag. A
	 * missing save or instance config raises an error first, because both are used right after.
	 */
	public final int p_OnInstanceGetAward(String messageType,String errcode,int instanceId,int difficulty){
		c_sInstanceData sav=null;
		c_sInstanceCfg cfg=null;
		if(errcode.length()==0){
			GameGlobals.g_WriteLog("OnInstanceGetAward ");
			sav=p_GetInstanceSav(difficulty,instanceId);
			if(sav==null){
				bb_std_lang.error("OnRecvInstanceSav ERROR, instance:"+String.valueOf(instanceId)+" difficulty:"+String.valueOf(difficulty));
			}
			cfg=GameGlobals.g_gameconfig.p_GetInstanceCfg(instanceId);
			if(cfg==null){
				bb_std_lang.error("OnRecvInstanceSav ERROR, not found iId:"+String.valueOf(instanceId));
			}
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageType);
			p_ApplyEffect(cfg.p_PerfectAward(difficulty),1,null,0,false,"");
			sav.m_awardFlag=1;
		}
		c_sLv2BaseForm tmp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14,true);
		if(tmp!=null){
			bb_std_lang.as(c_sInstanceForm.class,tmp).p_OnInstanceGetAward(messageType,errcode,instanceId,difficulty);
		}
		return 0;
	}

	/**
	 * Applies the award of each listed daily task found locally, marks it rewarded and adds one to
	 * DailyTaskCompletedNum. It then hands the form the ids it applied.
	 */
	public final int p_OnReceiveAcceptAllDailyTaskAward(String messageType,String errorCode,c_JSONArray ids){
		c_sDailyTask task=null;
		int[] arryIds=bb_std_lang.emptyIntArray;
		int index=0;
		int value=0;
		if(errorCode.length()==0){
			// The array is sized for every id received but filled only with ids found. Example:
			// three ids with one unknown give [a, b, 0].
			arryIds=new int[ids.m_values.p_Count()];
			index=0;
			c_Enumerator8 it=ids.m_values.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONDataItem id=it.p_NextObject();
				task=m_TaskMgr.m_DailyTaskMap.p_Get2(id.p_ToInt());
				if(task!=null){
					GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageType);
					p_ApplyEffect(task.p_Effect(0),1,null,0,false,"");
					task.m_RewardFlag=1;
					value=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskCompletedNum");
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("DailyTaskCompletedNum",value+1,0);
					arryIds[index]=id.p_ToInt();
					index+=1;
				}
			}
		}
		c_sLv2BaseForm tmp=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(tmp!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,tmp).p_OnReceiveAcceptAllDailyTaskAward2(messageType,errorCode,arryIds);
		}
		return 0;
	}

	/**
	 * Applies a single daily task award, marks it rewarded and adds one to DailyTaskCompletedNum,
	 * then refreshes the top bar and the task form.
	 */
	public final int p_OnReceiveAcceptDailyTaskAward(String messageType,String errorCode,int id){
		c_sDailyTask task=null;
		int value=0;
		if(errorCode.length()==0){
			task=m_TaskMgr.m_DailyTaskMap.p_Get2(id);
			if(task!=null){
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageType);
				p_ApplyEffect(task.p_Effect(0),1,null,0,false,"");
				task.m_RewardFlag=1;
				value=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("DailyTaskCompletedNum");
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("DailyTaskCompletedNum",value+1,0);
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,dlg).p_OnReceiveAcceptDailyTaskAward(messageType,errorCode,id);
		}
		return 0;
	}

	public final int p_OnReceiveAgreeGuildApply(String messageType,String errorCode,int uId,String reason){
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,dlg).p_OnReceiveAgreeGuildApply(messageType,errorCode,uId,reason);
		}
		return 0;
	}

	public final int p_OnReceiveApplyForGuild(String messageType,String errorCode,int guildId){
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,dlg).p_OnReceiveApplyForGuild(messageType,errorCode,guildId);
		}
		return 0;
	}

	/**
	 * On success, sets the hearten flag and charges the configured hearten price. The tower form
	 * gets the reply as a buff purchase either way.
	 */
	public final int p_OnReceiveBabelHearten(String messageType,String errorCode){
		if(errorCode.length()==0){
			GameGlobals.g_game.m_battleCfg.m_BabelHearten=1;
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-GameGlobals.g_gameconfig.m_BabelHeartenPrice,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageType,"CP",GameGlobals.g_gameconfig.m_BabelHeartenPrice,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2Tower.class,dlg).p_OnReceiveBuyBuff(messageType,errorCode);
		}
		return 0;
	}

	/**
	 * Handles a batch gem draw. The Val array holds soul, the box state, and then uuid and skill
	 * id pairs. Example: six values give two new gems. Each gem goes to the bag and the task
	 * manager, and the bag and combine forms get the new list.
	 */
	public final int p_OnReceiveBatchBetSkill(String message,String errorCode,c_JSONObject obj){
		c_sSkillGem gem=null;
		int soul=0;
		int counts=0;
		c_List82 newGems=new c_List82().m_List_new();
		if(errorCode.length()==0){
			c_JSONArray items=bb_std_lang.as(c_JSONArray.class,obj.p_GetItem("Val"));
			soul=items.m_values.p_Get2(0).p_ToInt();
			counts=items.m_values.p_Get2(1).p_ToInt();
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Soul",soul,0);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("SkillBoxState",counts,0);
			// remaining values come in pairs: gem uuid, skill id
			for(int i=2;i<=items.m_values.p_Count()-1;i+=2){
				// New gems start at the level-1 config EXP. Trait 3 and 4 gems arrive locked.
				gem=new c_sSkillGem().m_sSkillGem_new();
				int uuid=items.m_values.p_Get2(i).p_ToInt();
				int skillId=items.m_values.p_Get2(i+1).p_ToInt();
				gem.p_UpdateBaseInfo(uuid,0,skillId,1,GameGlobals.g_gameconfig.p_GetSkillCfg(skillId,1).m_Exp,-1);
				if(gem.p_Trait()==4||gem.p_Trait()==3){
					gem.m_isLocked=true;
				}
				newGems.p_AddLast82(gem);
				p_AddGemToBag(gem.m_uuid,gem);
				GameGlobals.g_gamecity.m_TaskMgr.p_OnBetSkill(gem);
			}
			GameGlobals.g_gamecity.m_TaskMgr.p_OnDependAction("BetSkill",1);
		}
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
			if(dlg!=null){
				bb_std_lang.as(c_sCardsBagForm.class,dlg).p_OnReceiveBatchBetSkill2(message,errorCode,soul,counts,newGems);
			}
			c_sLv2BaseForm dlg2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
			if(dlg2!=null){
				bb_std_lang.as(c_sLv2CardcombineForm.class,dlg2).p_OnReceiveBatchBetSkill2(message,errorCode,soul,counts,newGems);
			}
		}
		return 0;
	}

	/**
	 * Handles a single gem draw, where the items are [count, box state, uuid, skill id]. The gem
	 * is added to the bag like the batch version.
	 */
	public final int p_OnReceiveBetSkill(String message,String errocode,c_JSONArray items,int noBam){
		c_sSkillGem gem=null;
		int counts=0;
		int curState=0;
		int uuid=0;
		int skillId=0;
		if(errocode.length()==0){
			gem=new c_sSkillGem().m_sSkillGem_new();
			counts=items.m_values.p_Get2(0).p_ToInt();
			curState=items.m_values.p_Get2(1).p_ToInt();
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("SkillBoxState",items.m_values.p_Get2(1).p_ToInt(),0);
			uuid=items.m_values.p_Get2(2).p_ToInt();
			skillId=items.m_values.p_Get2(3).p_ToInt();
			gem.p_UpdateBaseInfo(uuid,0,skillId,1,GameGlobals.g_gameconfig.p_GetSkillCfg(skillId,1).m_Exp,-1);
			if(gem.p_Trait()==4||gem.p_Trait()==3){
				gem.m_isLocked=true;
			}
			p_AddGemToBag(gem.m_uuid,gem);
		}
		// Runs after errors too, and then passes a null gem.
		GameGlobals.g_gamecity.m_TaskMgr.p_OnBetSkill(gem);
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(dlg!=null){
			bb_std_lang.as(c_sCardsBagForm.class,dlg).p_OnReceiveBetSkill2(message,errocode,counts,curState,gem,noBam);
		}
		c_sLv2BaseForm dlg2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(dlg2!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,dlg2).p_OnReceiveBetSkill2(message,errocode,counts,curState,gem,noBam);
		}
		return 0;
	}

	/**
	 * Each buff entry is [name, int, int] and is handed to the property object's buff update.
	 */
	public final int p_OnReceiveBuffs(String messageType,String errorCode,c_JSONArray datas){
		if(errorCode.length()==0){
			c_Enumerator8 it=datas.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_JSONArray arry=bb_std_lang.as(c_JSONArray.class,it.p_NextObject());
				m_GameProperty.p_OnBuffUpdate(arry.m_values.p_Get2(0).p_ToString(),arry.m_values.p_Get2(1).p_ToInt(),arry.m_values.p_Get2(2).p_ToInt());
			}
		}
		return 0;
	}

	/**
	 * Charges the VIP-adjusted price times goodsNum and applies the item's effect with Size
	 * goodsNum. Example: a fixed price of 45 and three goods cost 135 CP and apply the effect
	 * three times over. An unknown item id changes nothing.
	 */
	public final int p_OnReceiveBuyGoods(String messageName,String errorCode,int id,int goodsNum){
		c_sShopItem shopItem=null;
		int finalCPPrice=0;
		if(errorCode.length()==0){
			shopItem=GameGlobals.g_gamecity.m_ShopItemMap.p_Get2(id);
			if(shopItem!=null){
				finalCPPrice=GameGlobals.g_gameconfig.p_ShopCPPriceFix(shopItem.m_CPPrice,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("VIP"))*goodsNum;
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-finalCPPrice,0);
				GameGlobals.g_game.m_market.p_OnCoinLost(messageName,"CP",finalCPPrice,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
				GameGlobals.g_game.m_market.p_OnItemBuy(shopItem.m_Name,"ShopGoods",goodsNum,finalCPPrice,"CP","");
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(messageName);
				p_ApplyEffect(shopItem.m_effectStr,goodsNum,null,0,false,"");
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			c_sGsMap gameScene=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene);
			gameScene.m_mapTopBar.p_Update();
			gameScene.m_buildingListView.p_OnReceiveBuyGoods(messageName,errorCode,id,goodsNum);
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(19,true);
		if(dlg!=null){
			bb_std_lang.as(c_sShopForm.class,dlg).p_OnReceiveBuyGoods(messageName,errorCode,id,goodsNum);
		}
		return 0;
	}

	/**
	 * Adds one gem slot (SkillMax) and one purchase to BuySkillMaxCount, charges CP, and passes
	 * the new numbers to the bag and combine forms.
	 */
	public final int p_OnReceiveBuySkillMax(String messageType,String errorCode){
		int value=0;
		if(errorCode.length()==0){
			m_GameProperty.p_SetIntValue("SkillMax",m_GameProperty.p_GetIntValue("SkillMax")+1,0);
			value=m_GameProperty.p_GetIntValue("BuySkillMaxCount");
			m_GameProperty.p_SetIntValue("BuySkillMaxCount",value+1,0);
			// The purchase is charged at the price of the count before it, the price the gem box
			// showed.
			int tmpCPValue=GameGlobals.g_gameconfig.p_GetBuySkillMaxPrice(value);
			// Example: BuySkillMaxCount 4 charges the price for 4 and leaves the count at 5.
			m_GameProperty.p_SetIntValue("CP",m_GameProperty.p_GetIntValue("CP")-tmpCPValue,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageType,"CP",tmpCPValue,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		}
		if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(dlg!=null){
			bb_std_lang.as(c_sCardsBagForm.class,dlg).p_OnReceiveBuySkillMax2(messageType,errorCode,m_GameProperty.p_GetIntValue("SkillMax"),m_GameProperty.p_GetIntValue("BuySkillMaxCount"),m_GameProperty.p_GetIntValue("CP"));
		}
		c_sLv2BaseForm dlg2=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(dlg2!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,dlg2).p_OnReceiveBuySkillMax2(messageType,errorCode,m_GameProperty.p_GetIntValue("SkillMax"),m_GameProperty.p_GetIntValue("BuySkillMaxCount"),m_GameProperty.p_GetIntValue("CP"));
		}
		return 0;
	}

	/**
	 * supplyNum is the new total of supply boxes, so the price index is the count before this
	 * purchase. Example: a total of 3 charges price entry 2.
	 */
	public final int p_OnReceiveBuySupplyBox(String messageType,String errorCode,int supplyNum){
		int curCostCoin=0;
		if(errorCode.length()==0){
			GameGlobals.g_game.m_battleCfg.m_BabelSupplyBox=supplyNum;
			curCostCoin=GameGlobals.g_gameconfig.p_GetBabelSupplyBoxPrice(supplyNum-1);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-curCostCoin,0);
			GameGlobals.g_game.m_market.p_OnCoinLost(messageType,"CP",curCostCoin,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			if(GameGlobals.g_game.m_gameSceneId==6||GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			}
		}
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2Tower.class,dlg).p_OnReceiveBuyBuff(messageType,errorCode);
		}
		return 0;
	}

	/**
	 * Guild tech cancel replies are only forwarded to the union form (form 15).
	 */
	public final int p_OnReceiveCannelUpdateGuildTech(String messageType,String errorCode,int uId){
		c_sLv2BaseForm dlg=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(dlg!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,dlg).p_OnReceiveCannelUpdateGuildTech(messageType,errorCode,uId);
		}
		return 0;
	}


	/**
	 * Guild leader change replies are only forwarded to the union form.
	 */
	public final int p_OnReceiveChangeGuildLeader(String client,String server,int PId,String sPName){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveChangeGuildLeader(client,server,PId,sPName);
		}
		return 0;
	}

	/**
	 * On success, completes the daily task at once by setting its value to the task total, and
	 * charges TotalCost in CP.
	 */
	public final int p_OnReceiveCompletedTaskByCP(String client,String server,int taskId,int taskCommitNum,int TotalCost){
		if(server.length()==0){
			c_sDailyTask dailyTask=m_TaskMgr.m_DailyTaskMap.p_Get2(taskId);
			if(dailyTask!=null){
				dailyTask.p_SetCompleteValue(dailyTask.p_TotalNum());
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-TotalCost,0);
				GameGlobals.g_game.m_market.p_OnCoinLost(client,"CP",TotalCost,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		c_sLv2BaseForm taskForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(taskForm!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,taskForm).p_OnReceiveCompletedTaskByCP2(client,server,taskId,taskCommitNum);
		}
		return 0;
	}

	/**
	 * On success, stores the new GuildId, closes the message box, and requests the guild-related
	 * properties from the server.
	 */
	public final int p_OnReceiveCreateGuild(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			int nGuildId=jsServerData.p_GetItem3("GuildId",0);
			m_GameProperty.p_SetIntValue("GuildId",nGuildId,0);
			GameGlobals.g_game.m_gameScene.p_CloseMessageBox();
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","Guild","lbCreateSucess",false),2000,0,100);
			GameGlobals.g_gamenet.p_SendGetProperty("BP,GuildQuitCDTime,GuildDevote,GuildClass,AttackGuildId,GuildFlagEndTime",true,false);
		}
		return 0;
	}

	/**
	 * Deletes every mail whose state lacks bit 4 and keeps those that have it, then tells the mail
	 * form (form 102).
	 */
	public final int p_OnReceiveDeleteAllMail(String client,String server){
		if(server.length()==0){
			c_ValueEnumerator3 it=m_emailMap.m_emailMap.p_Values().p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_sEmail m=it.p_NextObject();
				if((m.m_mailState&4)>0){

				}else{
					m_emailMap.p_Remove12(m);
				}
			}
		}
		c_sLv2BaseForm emailForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(emailForm!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,emailForm).p_OnReceiveDeleteAllMail(client,server);
		}
		return 0;
	}

	/**
	 * On success, removes the mail with that id and tells the mail form.
	 */
	public final int p_OnReceiveDeleteMail(String client,String server,int mailId,int mailState){
		if(server.length()==0){
			c_sEmail mail=m_emailMap.p_Get2(mailId);
			m_emailMap.p_Remove12(mail);
		}
		c_sLv2BaseForm emailForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(emailForm!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,emailForm).p_OnReceiveDeleteMail(client,server,mailId,mailState);
		}
		return 0;
	}

	/**
	 * Handles devouring gems into a bag gem. The reply's Exp value becomes the gem's EXP and
	 * p_FixExpLevel recomputes its level. Every gem id listed under Del then leaves the bag.
	 */
	public final int p_OnReceiveDevourSkill(String client,String server,c_JSONObject jsval,int SkillId){
		int nSkillId=0;
		c_JSONArray arrayDeleteGem=null;
		if(server.length()==0){
			// The value read here is the Exp field despite the variable name, and it goes to both
			// forms.
			nSkillId=jsval.p_GetItem3("Exp",0);
			arrayDeleteGem=bb_std_lang.as(c_JSONArray.class,jsval.p_GetItem("Del"));
			c_sSkillGem pSkill=p_FindGemById(SkillId);
			pSkill.m_Exp=nSkillId;
			pSkill.p_FixExpLevel();
			m_GemBagMap.p_Update3(SkillId,pSkill);
			for(c_Enumerator8 it=arrayDeleteGem.p_ObjectEnumerator();it.p_HasNext();){
				c_JSONDataItem deleteSkill=it.p_NextObject();
				m_GemBagMap.p_Remove13(deleteSkill.p_ToInt());
			}
		}
		c_sLv2BaseForm pCardsForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(pCardsForm!=null){
			bb_std_lang.as(c_sCardsBagForm.class,pCardsForm).p_OnReceiveDevourSkill2(client,server,nSkillId,arrayDeleteGem,SkillId);
		}
		c_sLv2BaseForm combineForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(combineForm!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,combineForm).p_OnReceiveDevourSkill2(client,server,nSkillId,arrayDeleteGem,SkillId);
		}
		return 0;
	}

	/**
	 * Handles devouring gems into a hero's equipped skill. nSkillIndex is 1-based, so index 1
	 * updates slot 0.
	 */
	public final int p_OnReceiveDevourSkillByHero(String client,String server,c_JSONObject jsval,int nHeroId,int nSkillIndex){
		int msg=0;
		c_JSONArray arrayDeleteGem=null;
		if(server.length()==0){
			msg=jsval.p_GetItem3("Exp",0);
			arrayDeleteGem=bb_std_lang.as(c_JSONArray.class,jsval.p_GetItem("Del"));
			c_sHero pHero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(nHeroId);
			if(pHero!=null){
				// A temporary gem with the slot's skill id turns the new EXP into a level through
				// p_FixExpLevel, and the hero copies both values.
				c_sSkillGem pSkill=(new c_sSkillGem().m_sSkillGem_new());
				pSkill.m_NameId=pHero.m_Skills[nSkillIndex-1];
				pSkill.m_Exp=msg;
				pSkill.p_FixExpLevel();
				pHero.m_SkillsLevel[nSkillIndex-1]=pSkill.m_Level;
				pHero.m_SkillsEXP[nSkillIndex-1]=pSkill.m_Exp;
				pHero.p_OnSkillUpdate(1);
				m_TaskMgr.p_OnDependAction("DevourSkill",1);
			}
			for(c_Enumerator8 it=arrayDeleteGem.p_ObjectEnumerator();it.p_HasNext();){
				c_JSONDataItem deleteSkill=it.p_NextObject();
				m_GemBagMap.p_Remove13(deleteSkill.p_ToInt());
			}
		}
		// Form 7 is used as a fallback when form 1 is closed; both are cast to c_sCardsBagForm.
		c_sLv2BaseForm pCardsForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(pCardsForm==null){
			pCardsForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
		}
		if(pCardsForm!=null){
			bb_std_lang.as(c_sCardsBagForm.class,pCardsForm).p_OnHeroSkillChange(client,server,nHeroId,nSkillIndex);
		}
		c_sLv2BaseForm armyForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if((armyForm!=null) && server.length()==0){
			bb_std_lang.as(c_sArmyGroupForm.class,armyForm).p_OnSkillUpdate(nHeroId);
		}
		c_sLv2BaseForm combineForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(combineForm!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,combineForm).p_OnReceiveDevourSkillByHero2(client,server,msg,arrayDeleteGem,nHeroId,nSkillIndex);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
		}
		return 0;
	}

	/**
	 * Dissolve replies are only forwarded to the union form.
	 */
	public final int p_OnReceiveDissolveGuild(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveDissolveGuild2(client,server);
		}
		return 0;
	}

	public final int p_OnReceiveDownToGuildMember(String client,String server,int nPId,String sPName){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveDownToGuildMember(client,server,nPId,sPName);
		}
		return 0;
	}

	public final int p_OnReceiveEditGuildFlag(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveEditGuildFlag2(client,server);
		}
		return 0;
	}

	public final int p_OnReceiveEditGuildNotice(String client,String server,c_JSONObject jsServerData,String nowNotice){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveEditGuildNotice2(client,server,nowNotice);
		}
		return 0;
	}

	/**
	 * On success, stores the own PVP rank and replaces m_PVPPlayerList with the received
	 * opponents, then tells the PVP form (form 21).
	 */
	public final int p_OnReceiveFindPVPPlayer(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyRank",jsServerData.p_GetItem3("Rank",0),0);
			c_JSONArray jsPlayerList=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Players"));
			if(jsPlayerList!=null){
				// The old list is cleared only when a Players array is present. Each entry must
				// have 7 fields: id, name, face, rank, fight value, first hero, VIP.
				m_PVPPlayerList.p_Clear2();
				for(c_Enumerator8 it=jsPlayerList.p_ObjectEnumerator();it.p_HasNext();){
					c_JSONDataItem item=it.p_NextObject();
					c_JSONArray pPlayer=bb_std_lang.as(c_JSONArray.class,item);
					if(pPlayer.m_values.p_Count()!=7){
						bb_std_lang.error("%%%%%%%%%%%%%%%% GetPVPPlayerList Error:"+item.p_ToString());
					}
					c_sPlayerInfo player=(new c_sPlayerInfo().m_sPlayerInfo_new());
					player.m_pId=pPlayer.m_values.p_Get2(0).p_ToInt();
					player.m_name=pPlayer.m_values.p_Get2(1).p_ToString();
					player.m_faceId=pPlayer.m_values.p_Get2(2).p_ToInt();
					player.m_rank=pPlayer.m_values.p_Get2(3).p_ToInt();
					player.m_fightVal=pPlayer.m_values.p_Get2(4).p_ToInt();
					player.m_firstHeroId=pPlayer.m_values.p_Get2(5).p_ToInt();
					player.m_VIP=pPlayer.m_values.p_Get2(6).p_ToInt();
					m_PVPPlayerList.p_AddLast23(player);
				}
			}
			c_sLv2BaseForm PVPForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
			if(PVPForm!=null){
				bb_std_lang.as(c_sLv2PVPForm.class,PVPForm).p_OnReceiveFindPVPPlayer2(client,server,NativeTime.GetTickCount());
			}
		}
		return 0;
	}

	/**
	 * On success, applies the primary task reward and stores its completion value. The map bars
	 * then show the number of primary tasks that can be finished.
	 */
	public final int p_OnReceiveFinishPrimaryTask(String client,String server,int nTaskId,int nTaskCompleteValue){
		if(server.length()==0){
			c_sPrimaryTask pTask=m_TaskMgr.m_PrimaryTaskMap.p_Get2(nTaskId);
			if(pTask!=null){
				GameGlobals.g_game.m_market.p_OnApplyEffectReason(client);
				p_ApplyEffect(pTask.p_Effect(0),1,null,0,false,"");
				pTask.p_SetCompleteValue(nTaskCompleteValue);
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			// The task tip shows the count in red, flashing six times at 250 ms.
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_taskTip.p_SetValue3(m_TaskMgr.p_GetPrimaryCanFinishCount(),bb_color.g_Colors.p_Red(),250,6);
		}
		c_sLv2BaseForm taskForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
		if(taskForm!=null){
			bb_std_lang.as(c_sLv2TaskForm.class,taskForm).p_OnReceiveFinishPrimaryTask2(client,server,nTaskId);
		}
		return 0;
	}

	/**
	 * Goods limit replies are only forwarded to the shop form (form 19).
	 */
	public final int p_OnReceiveGetGoodsLimit(String client,String server,int nGoodsId,int nGoodsLimit){
		if(server.length()==0){

		}
		c_sLv2BaseForm shopForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(19,true);
		if(shopForm!=null){
			bb_std_lang.as(c_sShopForm.class,shopForm).p_OnReceiveGetGoodsLimit(client,server,nGoodsId,nGoodsLimit);
		}
		return 0;
	}

	public final int p_OnReceiveGetGuildApplys(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildApplys(client,server,jsServerData);
		}
		return 0;
	}

	public final int p_OnReceiveGetGuildMembers(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildMembers(client,server,jsServerData);
		}
		return 0;
	}

	public final int p_OnReceiveGetGuildNews(String client,String server,c_JSONObject jsServerData){
		c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(unionForm!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildNews(client,server,jsServerData);
		}
		return 0;
	}

	/**
	 * Fills the own guild record from the 19-field Guild array, in the order of the assignments
	 * below. The union form is redrawn only when its state is 1, and then the task manager is
	 * told.
	 */
	public final int p_OnReceiveGetGuildProperties(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			c_JSONArray jsVal=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Guild"));
			if(jsVal.m_values.p_Count()!=19){
				bb_std_lang.error("OnReceiveGetGuildProperties ERROR:Guild Count != !!...");
			}
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Name=jsVal.m_values.p_Get2(0).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_FactionId=jsVal.m_values.p_Get2(1).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Lv=jsVal.m_values.p_Get2(2).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Prestige=jsVal.m_values.p_Get2(3).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_FlagText=jsVal.m_values.p_Get2(4).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_FlagColor=jsVal.m_values.p_Get2(5).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_NowMember=jsVal.m_values.p_Get2(6).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_MaxMember=jsVal.m_values.p_Get2(7).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Rank=jsVal.m_values.p_Get2(8).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Master=jsVal.m_values.p_Get2(9).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_BuildVal=jsVal.m_values.p_Get2(10).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Notice=jsVal.m_values.p_Get2(11).p_ToString();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_MarchTimeRate=jsVal.m_values.p_Get2(12).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army101Rate=jsVal.m_values.p_Get2(13).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army103Rate=jsVal.m_values.p_Get2(14).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army105Rate=jsVal.m_values.p_Get2(15).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army107Rate=jsVal.m_values.p_Get2(16).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army109Rate=jsVal.m_values.p_Get2(17).p_ToInt();
			GameGlobals.g_gamecity.m_GuildBaseInfo.m_BRKRate=jsVal.m_values.p_Get2(18).p_ToInt();
			c_sLv2BaseForm lv2Form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
			if(lv2Form!=null && bb_std_lang.as(c_sLv2UnionForm.class,lv2Form).m_nowState==1){
				bb_std_lang.as(c_sLv2UnionForm.class,lv2Form).p_OnShow2();
			}
			m_TaskMgr.p_OnGuildPropertiesUpdate();
		}
		return 0;
	}

	/**
	 * Replaces the guild tech map when a Techs array is present. Each entry is [id, level, upgrade
	 * time], and the local tick is stored next to the time it was received.
	 */
	public final int p_OnReceiveGetGuildTechs(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			c_JSONArray techArray=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Techs"));
			if(techArray!=null){
				GameGlobals.g_gamecity.m_GuildTechMap.p_Clear2();
				for(c_Enumerator8 it=techArray.p_ObjectEnumerator();it.p_HasNext();){
					c_JSONDataItem item=it.p_NextObject();
					c_JSONArray pT=bb_std_lang.as(c_JSONArray.class,item);
					if(pT.m_values.p_Count()!=3){
						bb_std_lang.error("GetGuildTechs Error:"+item.p_ToString());
					}
					c_TechInfo info=(new c_TechInfo().m_TechInfo_new());
					info.m_Id=pT.m_values.p_Get2(0).p_ToInt();
					info.m_Lv=pT.m_values.p_Get2(1).p_ToInt();
					info.m_LvupTime=pT.m_values.p_Get2(2).p_ToInt();
					info.m_LvupTimeTick=NativeTime.GetTickCount();
					GameGlobals.g_gamecity.m_GuildTechMap.p_Add8(info.m_Id,info);
				}
			}
			c_sLv2BaseForm unionForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
			if(unionForm!=null){
				bb_std_lang.as(c_sLv2UnionForm.class,unionForm).p_OnReceiveGetGuildTechs(client,server,jsServerData);
			}
		}
		return 0;
	}

	/**
	 * Applies a mail attachment, shows it as text, and then empties the attachment and sets the
	 * mail state to 2, so the same attachment is not applied twice.
	 */
	public final int p_OnReceiveGetMailAttach(String client,String server,int mailId){
		if(server.length()==0){
			c_sEmail pEmail=GameGlobals.g_gamecity.m_emailMap.p_Get2(mailId);
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(client);
			p_ApplyEffect(pEmail.m_attachment,1,null,0,false,"");
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(GameGlobals.g_gameconfig.p_Effect2String(pEmail.m_attachment,1,100),""),2000,129,100);
			pEmail.m_attachment="";
			pEmail.m_mailState=2;
		}
		c_sLv2BaseForm emailForm=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(emailForm!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,emailForm).p_OnReceiveGetMailAttach(client,server,mailId);
		}
		return 0;
	}

	/**
	 * Fills the preallocated apply slots in order from [guild id, value] pairs. Entries beyond the
	 * slot count are dropped, and slots beyond the received count keep their old contents.
	 */
	public final int p_OnReceiveGetMyApply(String client,String server,c_JSONObject jsServerData){
		if(server.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",client,server,false),2000,0,100);
		}else{
			int nIndex=0;
			c_JSONArray jv=bb_std_lang.as(c_JSONArray.class,jsServerData.p_GetItem("Apply"));
			if(jv!=null){
				for(c_Enumerator8 it=jv.p_ObjectEnumerator();it.p_HasNext();){
					c_JSONDataItem item=it.p_NextObject();
					c_JSONArray pMyApply=bb_std_lang.as(c_JSONArray.class,item);
					if(pMyApply.m_values.p_Count()!=2){
						bb_std_lang.error("OnReceiveGetMyApply Count Error:"+item.p_ToString());
					}
					if(nIndex>=m_GuildMyApplyList.p_Count()){
						break;
					}
					m_GuildMyApplyList.p_Get2(nIndex).p_Init18(pMyApply.m_values.p_Get2(0).p_ToInt(),pMyApply.m_values.p_Get2(1).p_ToInt());
					nIndex+=1;
				}
			}
		}
		return 0;
	}

	// Server response handlers for tasks, guilds, ranks, shop, skills, hero training, mail, PVP and NPC tasks.


    public final int p_OnReceiveGetSkills(String txId,String errStr,c_JSONArray skillArr){
        // Adds every received gem to the bag keyed by uuid and passes the batch to the bag and
        // combine forms. The batch list is cleared afterwards, so the forms must not keep it.
        c_List82 gems = new c_List82().m_List_new();
        if(errStr.length()==0){
            c_Enumerator8 enumerator = skillArr.p_ObjectEnumerator();
            do{
                if(!enumerator.p_HasNext()){
                    break;
                }
                c_JSONArray subarr = bb_std_lang.as(c_JSONArray.class,enumerator.p_NextObject());
                // Row order: gem id, level, uuid, unit id, card index. They go to p_UpdateBaseInfo
                // in that order after a 0.
                int gemId = subarr.m_values.p_Get2(0).p_ToInt();
                int level = subarr.m_values.p_Get2(1).p_ToInt();
                int uuid = subarr.m_values.p_Get2(2).p_ToInt();
                int unitId = subarr.m_values.p_Get2(3).p_ToInt();
                int cardIndex = subarr.m_values.p_Get2(4).p_ToInt();
                c_sSkillGem newGem = new c_sSkillGem().m_sSkillGem_new();
                newGem.p_UpdateBaseInfo(gemId,0,level,uuid,unitId,cardIndex);
                gems.p_AddLast82(newGem);
                this.m_GemBagMap.p_Add5(newGem.m_uuid,newGem);
                this.m_GemBagQuestFlag = 1;
            }while(true);
        }
        c_sLv2BaseForm lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sCardsBagForm.class,lv2Form).p_OnReceiveGetSkills2(txId,errStr,gems);
        }
        lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2CardcombineForm.class,lv2Form).p_OnReceiveGetSkills2(txId,errStr,gems);
        }
        gems.p_Clear2();
        return 0;
    }


    public final int p_OnReceiveGetRank(String txId,String errStr,c_JSONArray rankArr,int rankType,int rankIndex,int rankCnt,int totalCnt){
        c_sRankDatas rankDatas;
        // Rows are stored only on success and only for a rank type the rank manager knows. Row
        // ranks count up from rankIndex, so rankIndex 11 with three rows gives 11, 12 and 13.
        if(errStr.length()==0 && (rankDatas=this.m_RankMgr.p_GetRankDatas(rankType))!=null){
            if(rankArr!=null){
                int rank = rankIndex;
                c_Enumerator8 enumerator = rankArr.p_ObjectEnumerator();
                while(enumerator.p_HasNext()){
                    c_JSONArray rankData = bb_std_lang.as(c_JSONArray.class,enumerator.p_NextObject());
                    // Rank types 1, 2 and 3 carry player rows with six columns. Every other type
                    // carries guild rows with five columns.
                    if(rankType!=1 && rankType!=2 && rankType!=3){
                        // guild ranking row
                        int column0 = rankData.m_values.p_Get2(0).p_ToInt();
                        int column1 = rankData.m_values.p_Get2(1).p_ToInt();
                        m_text = rankData.m_values.p_Get2(2).p_ToString();
                        int column3 = rankData.m_values.p_Get2(3).p_ToInt();
                        int column4 = rankData.m_values.p_Get2(4).p_ToInt();
                        rankDatas.p_AddGuildRank(rank,column0,column1,m_text,column3,column4);
                    }
                    else{
                        // player ranking row
                        int column0 = rankData.m_values.p_Get2(0).p_ToInt();
                        int column1 = rankData.m_values.p_Get2(1).p_ToInt();
                        m_text = rankData.m_values.p_Get2(2).p_ToString();
                        int column3 = rankData.m_values.p_Get2(3).p_ToInt();
                        int column4 = rankData.m_values.p_Get2(4).p_ToInt();
                        m_text0 = rankData.m_values.p_Get2(5).p_ToString();
                        rankDatas.p_AddPlayerRank(rank,column0,column1,m_text,column3,column4,m_text0);
                    }
                    rank++;
                }
            }
            // The total is set even when rankArr is null, so the pager learns the count without
            // rows.
            rankDatas.p_SetTotalCnt(totalCnt);
        }
        // The rank form (form 17) gets the reply. Only when it is closed does the tower form get
        // it.
        c_sLv2BaseForm lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(17,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2RankForm.class,lv2Form).p_OnReceiveGetRank2(txId,errStr,rankType,rankIndex,rankCnt,totalCnt);
        }
        else{
            lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
            if(lv2Form!=null){
                bb_std_lang.as(c_sLv2Tower.class,lv2Form).p_OnReceiveGetRank3(txId,errStr,rankType);
            }
        }
        return 0;
    }


    /**
     * Stores a guild description from a public info reply, then hands the resulting guild, null on
     * error, to the union and rank forms, and notifies the player info form.
     */
    public final int p_OnReceiveGetPublicGuildInfo(String txId,String errStr,c_JSONObject info,int gId,String _gName){
        c_GuildInfo guild = null;
        if(errStr.length()==0){
            // A successful name lookup replaces gId with the found guild's id. When no guild has
            // that name, the new guild is stored under the id its reply gives.
            if(_gName.length()>0){
                guild = this.p_FindGuildByName(_gName);
                if(guild!=null){
                    gId = guild.m_Id;
                }
                GameGlobals.g_WriteLog("_gName:"+_gName);
            }
            else{
                guild = this.p_FindGuild(gId);
            }
            if(guild!=null){
                guild.p_UpdateInfoByJson(info);
            }
            else{
                GameGlobals.g_WriteLog("new GuildInfo");
                guild = new c_GuildInfo().m_GuildInfo_new();
                guild.p_UpdateInfoByJson(info);
                // A new guild is stored under the id from its JSON, not under gId.
                this.m_GuildMap.p_Add7(guild.m_Id,guild);
            }
            GameGlobals.g_WriteLog("_gId:"+String.valueOf(gId));
        }
        c_sLv2BaseForm lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2UnionForm.class,lv2Form).p_OnReceiveGetPublicGuildInfo2(txId,errStr,guild);
        }
        lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sInfoPlayerForm.class,lv2Form).p_OnUpdateGuildInfo(txId,errStr);
        }
        lv2Form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(17,true);
        if(lv2Form!=null){
            bb_std_lang.as(c_sLv2RankForm.class,lv2Form).p_OnReceiveGuildInfo(txId,errStr,guild);
        }
        return 0;
    }


    /**
     * On success, discards the old shop items and rebuilds the map and list from rows of 8 fields:
     * id, type, name, name id, flag, CP price, client value, effect string.
     */
    public final int p_OnReceiveGetShop(String txId,String errStr,c_JSONArray shopInfo,int version){
        if(errStr.length()==0){
            c_ValueEnumerator16 enumerator = this.m_ShopItemMap.p_Values().p_ObjectEnumerator();
            while(enumerator.p_HasNext()){
                enumerator.p_NextObject().p_Discard();
            }
            this.m_ShopItemMap.p_Clear2();
            this.m_ShopItemList.p_Clear2();
            c_Enumerator8 enumerator2 = shopInfo.p_ObjectEnumerator();
            while(enumerator2.p_HasNext()){
                c_JSONArray subarr = bb_std_lang.as(c_JSONArray.class,enumerator2.p_NextObject());
                c_sShopItem newShopItem = new c_sShopItem().m_sShopItem_new();
                newShopItem.m_itemId = subarr.m_values.p_Get2(0).p_ToInt();
                newShopItem.m_TypeId = subarr.m_values.p_Get2(1).p_ToInt();
                newShopItem.m_Name = subarr.m_values.p_Get2(2).p_ToString();
                newShopItem.m_itemNameId = subarr.m_values.p_Get2(3).p_ToInt();
                newShopItem.m_flag = subarr.m_values.p_Get2(4).p_ToInt();
                newShopItem.m_CPPrice = subarr.m_values.p_Get2(5).p_ToInt();
                newShopItem.m_client = subarr.m_values.p_Get2(6).p_ToInt();
                newShopItem.m_effectStr = subarr.m_values.p_Get2(7).p_ToString();
                newShopItem.p_SetItemInfo();
                this.m_ShopItemMap.p_Add18(newShopItem.m_itemId,newShopItem);
                this.m_ShopItemList.p_AddLast28(newShopItem);
            }
            this.m_ShopItemsUpdateTick = NativeTime.GetTickCount();
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(19,true);
        if(form!=null){
            bb_std_lang.as(c_sShopForm.class,form).p_OnReceiveGetShop2(txId,errStr,version);
        }
        return 0;
    }


    public final int p_OnReceiveGuildDonateResource(String txId,String errStr,int donateValue){
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
        if(form!=null){
            bb_std_lang.as(c_sLv2UnionForm.class,form).p_OnReceiveGuildDonateResource(txId,errStr,donateValue);
        }
        return 0;
    }


    /**
     * On success, takes bpCost from BP and refreshes the top bar. The hero strengthen form (form
     * 103) gets the result either way.
     */
    public final int p_OnReceiveHeroTrainingByBP(String txId,String errStr,c_JSONObject result,int bpCost){
        if(errStr.length()==0){
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")-bpCost,0);
            if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
                bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
            }
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(103,true);
        if(form!=null){
            bb_std_lang.as(c_sHeroStrengthenForm.class,form).p_OnReceiveHeroTrainingByBP2(txId,errStr,result);
        }
        return 0;
    }


    /**
     * Trains the hero for the configured CP cost. The old addons are saved in the StrengOld*
     * properties before the fixed gains of 30 HP, 3 ATK and 3 INTL are added.
     */
    public final int p_OnReceiveHeroTrainingByCP(String txId,String errStr,int heroId){
        c_sHero hero = this.m_CardsBag.p_FindHero(heroId);
        if(errStr.length()==0){
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",
                    GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-GameGlobals.g_gameconfig.m_Hero_Training_CP,0);
            GameGlobals.g_game.m_market.p_OnCoinLost(txId,"CP",GameGlobals.g_gameconfig.m_Hero_Training_CP,
                    GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
            // Saving the previous addon values lets the strengthen form compare the result with
            // the state before training.
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengOldAddonHP",hero.m__AddonHP,0);
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengOldAddonATK",hero.m__AddonATK,0);
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("StrengOldAddonINTL",hero.m__AddonINTL,0);
            hero.m__AddonHP += 30;
            hero.m__AddonATK += 3;
            hero.m__AddonINTL += 3;
            // addons are capped at level times the rarity multiplier
            if(hero.m__AddonHP>=hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[hero.m_Rare-1]){
                hero.m__AddonHP = hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[hero.m_Rare-1];
            }
            if(hero.m__AddonATK>=hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[hero.m_Rare-1]){
                hero.m__AddonATK = hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[hero.m_Rare-1];
            }
            if(hero.m__AddonINTL>=hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[hero.m_Rare-1]){
                hero.m__AddonINTL = hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[hero.m_Rare-1];
            }
            hero.p_AddonUpdate(false);
            // The task event receives the fixed gains, counted as 3, 3 and 3.
            this.m_TaskMgr.p_OnStrengthenHeroComplete(heroId,3,3,3);
            if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
                bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
            }
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(103,true);
        if(form!=null){
            bb_std_lang.as(c_sHeroStrengthenForm.class,form).p_OnReceiveHeroTrainingByCP2(txId,errStr);
        }
        c_sLv2BaseForm bagForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
        if(bagForm==null){
            bagForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
        }
        if(bagForm!=null){
            bb_std_lang.as(c_sCardsBagForm.class,bagForm).p_OnStrengthenHeroComplete2(txId,errStr,heroId);
        }
        c_sLv2BaseForm teamForm = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
        if(teamForm!=null){
            bb_std_lang.as(c_sArmyGroupForm.class,teamForm).p_OnStrengthenHeroComplete2(txId,errStr,heroId);
        }
        if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
            bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
        }
        return 0;
    }


    /**
     * Kick replies are only forwarded to the union form.
     */
    public final int p_OnReceiveKickGuildMember(String txId,String errStr,int memberId,String memberName){
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
        if(form!=null){
            bb_std_lang.as(c_sLv2UnionForm.class,form).p_OnReceiveKickGuildMember(txId,errStr,memberId,memberName);
        }
        return 0;
    }


    /**
     * Merges newly arrived mails and updates the unread mail count shown on the map scenes.
     */
    public final int p_OnReceiveLastMail(int responseId,c_JSONArray mailArr){
        this.p_ParseMailJson(mailArr);
        if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
            bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
        }
        return 0;
    }


    /**
     * Merges one page of mail, then asks for another page while more exist, and updates the unread
     * count on the map scenes.
     */
    public final int p_OnReceiveMail(int responseId,c_JSONArray mailArr){
        this.p_ParseMailJson(mailArr);
        this.m_emailMap.m_nowPage++;
        // mails arrive in pages of 100
        this.m_emailMap.m_page = this.m_emailMap.m_emailCount/100+1;
        // Example: 250 mails give m_page 3. After the first reply m_nowPage is 1, so page 3 is
        // requested next.
        if(this.m_emailMap.m_page>this.m_emailMap.m_nowPage){
            GameGlobals.g_gamenet.p_SendReceiveMail(this.m_emailMap.m_page);
        }
        if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
            bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_OnUpdateEmail(this.m_emailMap.p_UnreadCount());
        }
        return 0;
    }


    /**
     * A kind 1001 mail whose state lacks bit 2 and whose receive time is below 1440000 makes the
     * enemy warning list refresh.
     */
    public final int p_OnReceiveMailNode(c_sEmail email){
        if(email.m_mailKind==1001 && (email.m_mailState&2)==0 && email.m_receiveTime_Int<1440000){
            this.p_RequestEnemyWarn();
        }
        return 0;
    }


    /**
     * Shows any error. Only Game.FinishGuideTask replies go further: on success they store
     * GuideTaskState and apply the task's configured effect.
     */
    public final int p_OnReceiveNpcTask(String txId,String errStr,int taskId,c_JSONArray rewardArr){
        if(errStr.length()!=0){
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",txId,errStr,false),2000,0,100);
        }
        if(txId.compareTo("Game.FinishGuideTask")==0){
            this.m_GuideMgr.p_OnFinishGuideTask(txId,errStr,taskId,rewardArr);
            if(errStr.length()==0){
                GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuideTaskState",taskId,0);
                c_sNpcTaskCfg cfg = GameGlobals.g_gameconfig.p_GetNpcTaskCfg(taskId);
                if(cfg!=null){
                    GameGlobals.g_game.m_market.p_OnApplyEffectReason(txId);
                    // The reward array is passed as the Heros argument, so Hero tokens in the
                    // effect consume its entries.
                    this.p_ApplyEffect(cfg.m_Effect,1,rewardArr,0,false,"");
                }
            }
            c_sLv2BaseForm taskform = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
            if(taskform!=null){
                bb_std_lang.as(c_sLv2TaskForm.class,taskform).p_OnFinishGuideTask(txId,errStr,taskId,rewardArr);
            }
        }
        return 0;
    }


    /**
     * On success, stores the completion value of every known primary task, logs ids it does not
     * know, reloads the task form and updates the tip count.
     */
    public final int p_OnReceiveGetPrimaryTaskState(String txId,String errStr,c_JSONArray taskArr){
        if(errStr.length()==0){
            c_Enumerator8 enumerator = taskArr.p_ObjectEnumerator();
            while(enumerator.p_HasNext()){
                c_JSONArray subarr = bb_std_lang.as(c_JSONArray.class,enumerator.p_NextObject());
                int taskId = subarr.m_values.p_Get2(0).p_ToInt();
                int value = subarr.m_values.p_Get2(1).p_ToInt();
                c_sTask task = this.m_TaskMgr.p_GetPrimayTask(taskId);
                if(task!=null){
                    task.p_SetCompleteValue(value);
                }
                else{
                    GameGlobals.g_WriteLog("Warning:not found PrimaryTask:"+String.valueOf(taskId));
                }
            }
            m_TaskMgr.m_PrimaryTaskInited = true;
            c_sLv2BaseForm taskform = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(18,true);
            if(taskform!=null){
                bb_std_lang.as(c_sLv2TaskForm.class,taskform).p_LoadPrimaryTask(true);
            }
            m_TaskMgr.p_UpdatePrimaryNumTip();
        }
        else{
            // The task list is marked initialised on failure too, and the error is shown.
            m_TaskMgr.m_PrimaryTaskInited = true;
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",txId,errStr,false),2000,0,100);
        }
        return 0;
    }


    /**
     * On success, replaces the PVP report list with rows of 6 fields: attack flag, player id,
     * name, time, win flag, rank. PVPReportCount is set to the new list size.
     */
    public final int p_OnReceivePVPBattleReport(String txId,String errStr,c_JSONObject reports){
        if(errStr.length()!=0){
            GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",txId,errStr,false),2000,0,100);
        }
        else{
            c_JSONArray jjReports;
            jjReports = bb_std_lang.as(c_JSONArray.class,reports.p_GetItem("Reports"));
            for(c_Enumerator23 cs = this.m_PVPReportList.p_ObjectEnumerator();cs.p_HasNext();){
                cs.p_NextObject();
            }
            m_PVPReportList.p_Clear2();
            if(jjReports!=null){
                for(c_Enumerator8 ss = jjReports.p_ObjectEnumerator();ss.p_HasNext();){
                    c_JSONArray jjReport = bb_std_lang.as(c_JSONArray.class,ss.p_NextObject());
                    if(jjReport.m_values.p_Count()!=6){
                        bb_std_lang.error("%%%%%%%%%%%%%%%% PVPBattleReport Error:"+jjReport.p_ToString());
                    }
                    c_sBattleReport newBR = new c_sBattleReport().m_sBattleReport_new();
                    newBR.m_isAttack = jjReport.m_values.p_Get2(0).p_ToInt();
                    newBR.m_pId = jjReport.m_values.p_Get2(1).p_ToInt();
                    newBR.m_name = jjReport.m_values.p_Get2(2).p_ToString();
                    newBR.m_time = jjReport.m_values.p_Get2(3).p_ToInt();
                    newBR.m_isWin = jjReport.m_values.p_Get2(4).p_ToInt();
                    newBR.m_rank = jjReport.m_values.p_Get2(5).p_ToInt();
                    newBR.m_recvTime = NativeTime.GetTickCount();
                    m_PVPReportList.p_AddLast26(newBR);
                }
            }
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPReportCount",m_PVPReportList.p_Count(),0);

            c_sLv2BaseForm lv2Base = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
            if(lv2Base!=null){
                bb_std_lang.as(c_sLv2PVPForm.class,lv2Base).p_OnReceivePVPBattleReport(txId,errStr,reports);
            }
        }
        return 0;
    }


    /**
     * Adds one PVP challenge and charges the price for the number of purchases made today before
     * this one. Example: PvpBuyTimesToday 0 charges m_PvpBuyPrice[0] and leaves the count at 1.
     */
    public final int p_OnReceivePVPBuyTimes(String txId,String errStr){
        if (errStr.length() == 0) {
            int addTimes = 1;
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPChallengeTimes", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPChallengeTimes") + addTimes, 0);
            addTimes = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PvpBuyTimesToday");
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PvpBuyTimesToday", addTimes + 1, 0);
            int cpcost = GameGlobals.g_gameconfig.m_PvpBuyPrice[addTimes];
            GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP", GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP") - cpcost, 0);
            GameGlobals.g_game.m_market.p_OnCoinLost(txId, "CP", cpcost, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
            if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
                bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
            }
        }

        c_sLv2BaseForm lv2Base = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
        if(lv2Base!=null){
            bb_std_lang.as(c_sLv2PVPForm.class,lv2Base).p_OnReceivePVPBuyTimes(txId,errStr);
        }
        return 0;
    }


    /**
     * Applies the award configured for the current PvpRank property.
     */
    public final int p_OnReceivePVPGetAward(String txId,String errStr){
        int rank;
        if(errStr.length()==0){
            rank = this.m_GameProperty.p_GetIntValue("PvpRank");
            GameGlobals.g_game.m_market.p_OnApplyEffectReason(txId);
            this.p_ApplyEffect(GameGlobals.g_gameconfig.p_GetPVPRankAward(rank),1,null,0,false,"");
        }
        c_sLv2BaseForm lv2Base = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
        if(lv2Base!=null){
            bb_std_lang.as(c_sLv2PVPForm.class,lv2Base).p_OnReceivePVPGetAward(txId,errStr);
        }
        return 0;
    }


	
	/**
	 * The do/while(false) only lets an error jump past the property updates to the form
	 * notification.
	 */
	public final int p_OnReceivePVPMyInfo(String command,String error,c_JSONObject root){//Int (String command,String error,JSONObject root)="Int"
		do{
		if(error.length()==0){
		}else{
			break;
		}
		// Stores rank, combat value, CD and the chosen army group id from the reply.
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyRank",root.p_GetItem("Rank").p_ToInt(),0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyFightVal",root.p_GetItem("Combat").p_ToInt(),0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPCDTimes",root.p_GetItem("CD").p_ToInt(),0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PvpArmyGroupId",root.p_GetItem("ArmyGroupId").p_ToInt(),0);
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2PVPForm.class,_form).p_OnReceivePVPMyInfo2(command,error);
		}
		return 0;
	}

	
	/**
	 * Creates the player when unknown and stores its army base info. The player info form (form
	 * 11) is told only if it shows this player.
	 */
	public final int p_OnReceivePlayerArmyGroups(String command,String error,int playerId,c_JSONArray root){//Int (String command,String error,int playerId,JSONArray root)="Int"
		do{
		if(error.length()==0){
			c_sPlayer _player=p_FindPlayer(playerId);
			if(_player==null){
				_player=new c_sPlayer().m_sPlayer_new(playerId);
				m_PlayerMap.p_Add9(playerId,_player);
			}
			_player.p_UpdateArmysBaseInfo(root);
		}else{
			break;
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		if(_form!=null){
			if(bb_std_lang.as(c_sInfoPlayerForm.class,_form).m_playerId==playerId){
				bb_std_lang.as(c_sInfoPlayerForm.class,_form).p_OnReceivePlayerArmyGroups2(command,error);
			}
		}
		return 0;
	}

	
	/**
	 * On success, stores the new PVP rank and tells the PVP form. Errors are shown as a message.
	 */
	public final int p_OnReceivePvpChangeArmyGroup(String command,String error,int pvpRank){//Int (String command,String error,int pvpRank)="Int"
		do{
		if(error.length()==0){
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPMyRank",pvpRank,0);
			c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
			if(_form!=null){
				bb_std_lang.as(c_sLv2PVPForm.class,_form).p_OnReceivePvpChangeArmyGroup2(command,error);
			}
		}else{
		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",command,error,false),2000,0,100);
		}
		}while(false);
		return 0;
	}

	
	/**
	 * Quit replies are only forwarded to the union form; p_SetGQUIT handles the local membership.
	 */
	public final int p_OnReceiveQuitGuild(String command,String error,c_JSONObject root){//Int (String command,String error,JSONObject root)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,_form).p_OnReceiveQuitGuild2(command,error);
		}
		return 0;
	}

	
	/**
	 * Stores new chat lines and adapts the poll interval. Lines from sender -2 go to the notice
	 * list and the rest to the normal chat list. The chat form and the map chat panel then get the
	 * new lines.
	 */
	public final int p_OnReceiveReadChat(String command,String error,c_JSONArray root){//Int (String command,String error,JSONArray root)="Int"
		boolean _newNoticeLoaded=false;
		c_List33 _newChatLoaded=new c_List33().m_List_new();
		m_receiveChatLock=true;
		do{
		if(error.length()==0){
		}else{
			break;
		}
		// A reply with lines resets the interval to 3000. An empty or null reply adds 1000 until
		// it reaches 10000, so from 3000 it takes seven empty replies.
		if(root!=null && root.m_values.p_Count()!=0){
			m_receiveInterval=3000;
			m_noMessageTime=NativeTime.GetTickCount();
		}else{
			if(m_receiveInterval<10000){
				m_receiveInterval+=1000;
			}
		}
		if(root==null){
			break;
		}
		c_Enumerator8 _eEnumerator=root.p_ObjectEnumerator();
		while(_eEnumerator.p_HasNext()){
			c_JSONArray _cjsarray=bb_std_lang.as(c_JSONArray.class,_eEnumerator.p_NextObject());
			c_sChatBase _csChat=new c_sChatBase().m_sChatBase_new();
			_csChat.m_chatId=_cjsarray.m_values.p_Get2(0).p_ToInt();
			_csChat.m_channelId=_cjsarray.m_values.p_Get2(1).p_ToInt();
			_csChat.m_fromId=_cjsarray.m_values.p_Get2(2).p_ToInt();
			_csChat.m_fromName=_cjsarray.m_values.p_Get2(3).p_ToString();
			_csChat.m_chatContent=_cjsarray.m_values.p_Get2(4).p_ToString();
			_csChat.m_vip=_cjsarray.m_values.p_Get2(5).p_ToInt();
			_csChat.p_ContentFix();
			if(_csChat.m_isVisible){
				// Lines from a positive sender id get the rank icon prefix built from sender id
				// and VIP.
				if(_csChat.m_fromId>0){
					_csChat.m_addonFromName=GameGlobals.g_game.p_CreateRankIconsText(_csChat.m_fromId,_csChat.m_vip);
				}
				if(_csChat.m_fromId==-2){
					m_ChatMgr.p_InsertNoticeChat(_csChat);
					m_ChatMgr.p_GetSystem();
					_newNoticeLoaded=true;
				}else{
					m_ChatMgr.p_InsertNewChat(_csChat);
					_newChatLoaded.p_AddLast33(_csChat);
				}
				// m_lastID advances for hidden lines as well, so the next p_ReceiveChat request
				// starts after them.
				m_ChatMgr.m_lastID=_csChat.m_chatId;
			}else{
				m_ChatMgr.m_lastID=_csChat.m_chatId;
			}
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(16,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2ChatForm.class,_form).p_OnReceiveReadChat3(command,error,_newChatLoaded,_newNoticeLoaded);
			bb_std_lang.as(c_sLv2ChatForm.class,_form).m_firstInitFlag=false;
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			c_sPcChatPanel _pcChatForm=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_chatPanel;
			if(_pcChatForm!=null){
				_pcChatForm.p_OnReceiveReadChat2(command,error,_newChatLoaded);
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdatePcNotcice();
			}
		}
		return 0;
	}

	
	/**
	 * Marks the mail read by setting state bit 2, and stores content and attachment. The reward is
	 * built only for an attachment that is not empty and not "NULL" in any letter case.
	 */
	public final int p_OnReceiveReadMail(String command,String error,int idx,c_JSONArray jsonObj){//Int (String command,String error,int idx,JSONArray jsonObj)="Int"
		c_sEmail _email=m_emailMap.p_Get2(idx);
		do{
		if(error.length()==0){
		}else{
			break;
		}
		_email.m_mailState|=2;
		_email.m_content=jsonObj.m_values.p_Get2(0).p_ToString();
		_email.m_message=_email.m_content;
		_email.m_attachment=jsonObj.m_values.p_Get2(1).p_ToString();
		_email.m_isInMemory=1;
		if(_email.m_attachment.length()>0 && _email.m_attachment.toUpperCase().compareTo("NULL")!=0){
			_email.p_SetReward();
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,_form).p_OnReadMail(command,error,_email);
		}
		return 0;
	}

	
	public final int p_OnReceiveRejectGuildApply(String command,String error,int playerId,String guild){//Int (String command,String error,int playerId,String guild)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,_form).p_OnReceiveRejectGuildApply(command,error,playerId,guild);
		}
		return 0;
	}

	
	/**
	 * Moves an equipped hero skill back into the gem bag under the id from the reply, then empties
	 * that slot. index is 1-based.
	 */
	public final int p_OnReceiveRemoveSkill(String command,String error,c_JSONObject jsonObj,int heroUuid,int index){//Int (String command,String error,JSONObject jsonObj,int heroUuid,int index)="Int"
		int _cfgId=0;
		do{
		if(error.length()==0){
		}else{
			break;
		}
		_cfgId=jsonObj.p_GetItem3("Id",0);
		c_sHero _hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroUuid);
		if(_hero!=null){
			c_sSkillGem _skillGem=new c_sSkillGem().m_sSkillGem_new();
			boolean _skillRemovable=false;
			// The last argument of p_UpdateBaseInfo is 1 only for skills at level 3 or 4.
			_skillRemovable=_hero.m_SkillsLevel[index-1]==3 || _hero.m_SkillsLevel[index-1]==4;
			_skillGem.p_UpdateBaseInfo(_cfgId,0,_hero.m_Skills[index-1],_hero.m_SkillsLevel[index-1],_hero.m_SkillsEXP[index-1],_skillRemovable?1:0);
			GameGlobals.g_gamecity.m_GemBagMap.p_Add5(_cfgId,_skillGem);
			_hero.m_Skills[index-1]=0;
			_hero.m_SkillsLevel[index-1]=0;
			_hero.m_SkillsEXP[index-1]=0;
			_hero.p_OnSkillUpdate(1);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(_form==null){
			_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
		}
		if(_form!=null){
			bb_std_lang.as(c_sCardsBagForm.class,_form).p_OnHeroSkillChange(command,error,heroUuid,index);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(_form!=null){
			if(error.length()==0){
				bb_std_lang.as(c_sArmyGroupForm.class,_form).p_OnSkillUpdate(heroUuid);
			}
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,_form).p_OnReceiveRemoveSkill2(command,error,_cfgId,heroUuid,index);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
		}
		return 0;
	}

	
	/**
	 * On success, resets the babel and adds one to BabelResetsToday. The tower form refreshes
	 * either way.
	 */
	public final int p_OnReceiveResetBabel(String command,String error){//Int (String command,String error)="Int"
		do{
		if(error.length()==0){
			GameGlobals.g_game.m_battleCfg.p_ResetBabel(true);
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BabelResetsToday",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelResetsToday")+1,0);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2Tower.class,_form).p_OnUpdateState(command,error);
		}
		return 0;
	}

	
	/**
	 * Resets the babel on success and charges the CP reset price only while BabelCPResetsToday is
	 * below p_Babel_BuyTimes.
	 */
	public final int p_OnReceiveResetBabelByCP(String command,String error){//Int (String command,String error)="Int"
		do{
		if(error.length()==0){
			GameGlobals.g_game.m_battleCfg.p_ResetBabel(true);
			if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday")<GameGlobals.g_gamecity.p_Babel_BuyTimes()){
				int _cp=GameGlobals.g_gameconfig.m_BabelCPResetPrice;
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("CP",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP")-_cp,0);
				GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BabelCPResetsToday",GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BabelCPResetsToday")+1,0);
				GameGlobals.g_game.m_market.p_OnCoinLost(command,"CP",_cp,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			}
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(13,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2Tower.class,_form).p_OnUpdateState(command,error);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
		}
		return 0;
	}

	
	/**
	 * Adds the trained values stored in the StrengHero* properties to the hero's addons and caps
	 * them as in p_OnReceiveHeroTrainingByCP. The strengthen, bag and army group forms are then
	 * told.
	 */
	public final int p_OnReceiveSaveHeroTraining(String command,String error,int heroUuid){//Int (String command,String error,int heroUuid)="Int"
		do{
		if(error.length()==0){
		}else{
			break;
		}
		c_sHero _hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroUuid);
		_hero.m__AddonHP=_hero.m__AddonHP+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroHP");
		_hero.m__AddonATK=_hero.m__AddonATK+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroATK");
		_hero.m__AddonINTL=_hero.m__AddonINTL+GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroINTL");
		if(_hero.m__AddonHP>=_hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[_hero.m_Rare-1]){
			_hero.m__AddonHP=_hero.m_Level*GameGlobals.g_gameconfig.m_HP_MULTIPLIER[_hero.m_Rare-1];
		}
		if(_hero.m__AddonATK>=_hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[_hero.m_Rare-1]){
			_hero.m__AddonATK=_hero.m_Level*GameGlobals.g_gameconfig.m_ATK_MULTIPLIER[_hero.m_Rare-1];
		}
		if(_hero.m__AddonINTL>=_hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[_hero.m_Rare-1]){
			_hero.m__AddonINTL=_hero.m_Level*GameGlobals.g_gameconfig.m_INL_MULTIPLIER[_hero.m_Rare-1];
		}
		_hero.p_AddonUpdate(false);
		// The HP gain is passed to the task event divided by 10, and ATK and INTL as they are.
		m_TaskMgr.p_OnStrengthenHeroComplete(heroUuid,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroHP")/10,GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroATK"),GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("StrengHeroINTL"));
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(103,true);
		if(_form!=null){
			bb_std_lang.as(c_sHeroStrengthenForm.class,_form).p_OnReceiveSaveHeroTraining2(command,error);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(_form==null){
			_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
		}
		if(_form!=null){
			bb_std_lang.as(c_sCardsBagForm.class,_form).p_OnStrengthenHeroComplete2(command,error,heroUuid);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(_form!=null){
			bb_std_lang.as(c_sArmyGroupForm.class,_form).p_OnStrengthenHeroComplete2(command,error,heroUuid);
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
		}
		return 0;
	}

	
	/**
	 * After the own message is sent, the poll interval drops to 100 so that the line is read back
	 * soon.
	 */
	public final int p_OnReceiveSay(String command,String error,int channelID){//Int (String command,String error,int channelID)="Int"
		do{
		if(error.length()==0){
			m_receiveInterval=100;
		}
		}while(false);
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_Update();
			c_sPcChatPanel _pcChatForm=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_chatPanel;
			if(_pcChatForm!=null){
				_pcChatForm.p_OnReceiveSay2(command,error);
			}
		}
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(16,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2ChatForm.class,_form).p_OnReceiveSay2(command,error);
		}
		return 0;
	}

	
	/**
	 * Shows either the error text or the Success text from the Error section, then discards the
	 * comment form (form 123).
	 */
	public final int p_OnReceiveSendComment(String command,String error){//Int (String command,String error)="Int"
		do{
		if(error.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",command,error,false),2000,0,100);
		}else{
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",command,"Success",false),2000,0,100);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(123,true);
		if(_form!=null){
			_form.p_Discard();
		}
		return 0;
	}

	
	public final int p_OnReceiveSendMail(String command,String error,String name){//Int (String command,String error,String name)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2EmailForm.class,_form).p_OnReceiveSendMail(command,error,name);
		}
		return 0;
	}

	
	public final int p_OnReceiveSetSign(String command,String error,String sign){//Int (String command,String error,String sign)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11,true);
		if(_form!=null){
			bb_std_lang.as(c_sInfoPlayerForm.class,_form).p_OnReceiveSetSign2(command,error);
		}
		return 0;
	}

	
	/**
	 * On success, unlocks the bag gem and writes it back into the map.
	 */
	public final int p_OnReceiveUnlockSkill(String command,String error,int skillUuid){//Int (String command,String error,int skillUuid)="Int"
		do{
		if(error.length()==0){
			c_sSkillGem _gem=GameGlobals.g_gamecity.p_FindGemById(skillUuid);
			_gem.m_isLocked=false;
			m_GemBagMap.p_Update3(_gem.m_uuid,_gem);
		}
		}while(false);
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
		if(_form!=null){
			bb_std_lang.as(c_sCardsBagForm.class,_form).p_OnReceiveUnlockSkill(command,error,skillUuid);
		}
		_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2CardcombineForm.class,_form).p_OnReceiveUnlockSkill(command,error,skillUuid);
		}
		return 0;
	}

	
	public final int p_OnReceiveUpToGuildViceLeader(String command,String error,int playerId,String guild){//Int (String command,String error,int playerId,String guild)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,_form).p_OnReceiveUpToGuildViceLeader(command,error,playerId,guild);
		}
		return 0;
	}

	
	public final int p_OnReceiveUpdateGuildTech(String command,String error,int techId){//Int (String command,String error,int techId)="Int"
		c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15,true);
		if(_form!=null){
			bb_std_lang.as(c_sLv2UnionForm.class,_form).p_OnReceiveUpdateGuildTech(command,error,techId);
		}
		return 0;
	}

	
	/**
	 * Starts a battle replay from a received log, but only in scenes 6 and 7. Game.GetBattleLog
	 * replies go to the mail form. Game.PVPStartBattle replies first store the result and BP
	 * award.
	 */
	public final int p_OnRecvBattleLog(String desc,String command,String error,int log_index,int seed,int pvpWin){//Int (String desc,String command,String error,int log_index,int seed,int pvpWin)="Int"
		boolean _currentIsPvp=false;
		int _macroId=0;
		do{
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
		}else{
			break;
		}
		if(command.compareTo("Game.GetBattleLog")==0){
			c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
			if(_form!=null){
				bb_std_lang.as(c_sLv2EmailForm.class,_form).p_OnRecvBattleLog2(desc,command,error);
			}
		}else{
		if(command.compareTo("Game.PVPStartBattle")==0){
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("PVPWin",pvpWin,0);
			// award table: index 0 for a win, 1 for a loss
			int _winIdx=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("PVPWin")!=0?0:1;
			// Example: a win reads award entry 0, a loss entry 1, and that BP amount is added to
			// the current BP.
			int _bp=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BP")+GameGlobals.g_gameconfig.m_PVP_Battle_Award_BP[_winIdx];
			GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("BP",_bp,0);
			GameGlobals.g_gamenet.p_SendGetProperty("PvpWinCount",false,false);
			_currentIsPvp=true;
			c_sLv2BaseForm _form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(21,true);
			if(_form!=null){
				bb_std_lang.as(c_sLv2PVPForm.class,_form).p_OnReceivePVPStartBattle(command,error);
				_macroId=21;
			}
		}
		}
		if(error.length()==0){
			// When the replay initialises, the current scene is saved so the game can return to
			// it. In scene 7 the own X,Y is saved too, along with the form to reopen. The game
			// then switches to scene 8.
			if(GameGlobals.g_game.m_battleCfg.p_BattleReplayInit(desc,log_index,seed,_currentIsPvp)){
				if(command.compareTo("Game.GetBattleLog")==0){
					m_TaskMgr.p_OnRecvReplayLog();
				}
				GameGlobals.g_game.m_battleCfg.m_lastSceneId=GameGlobals.g_game.m_gameSceneId;
				if(GameGlobals.g_game.m_gameSceneId==7){
					GameGlobals.g_game.m_battleCfg.m_lastSceneX=m_GameProperty.p_GetIntValue("X");
					GameGlobals.g_game.m_battleCfg.m_lastSceneY=m_GameProperty.p_GetIntValue("Y");
				}
				GameGlobals.g_game.m_battleCfg.m_lastFormNameId=_macroId;
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true,0.5f);
				GameGlobals.g_game.p_ChangeScene(8,-1,-1);
			}
		}
		}while(false);
		return 0;
	}

	
	/**
	 * Rebuilds collect entries from a flat comma list. Example: "2,5,17,3,1,abc" adds (2,5,17,"")
	 * and (3,1,1000,"abc").
	 */
	public final int p_OnRecvCollectList(String allCollectIds){//Int (String allCollectIds)="Int"
		m_collectIsGeted=true;
		do{
		int _typeId=0;
		int _idx=0;
		int _itemId=0;
		String _resId="";
		if(allCollectIds.length()==0){
			break;
		}
		String[] _all=bb_std_lang.emptyStringArray;
		_all=bb_std_lang.split(allCollectIds,",");
		int _count=bb_std_lang.length(_all);
		int _i=0;
		// entries come in triples: type id, index, item id or resource name
		while(_i<_count){
			_typeId=Integer.parseInt(_all[_i].trim());
			_idx=Integer.parseInt(_all[_i+1].trim());
			_resId="";
			// A third field that is not numeric is a resource name, and the item id becomes 1000.
			if(GameGlobals.g_IsNumString(_all[_i+2])){
				_itemId=Integer.parseInt(_all[_i+2].trim());
			}else{
				_itemId=1000;
				_resId=_all[_i+2];
			}
			// The type id and index fill the two coordinates that p_collectListFind matches on, so
			// a repeated pair updates its entry.
			p_collectListAdd(_typeId,_idx,_itemId,_resId,false);
			_i+=3;
		}
		if(GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.p_UpdateView();
		}
		}while(false);
		return 0;
	}

	// Game-city state and the handlers for server updates: equipped skills, gambles,
	// territories, instances, army groups and ranks.


public final int p_OnRecvEquipSkill(String reason,String err,int heroId,int index,c_sSkillGem gem){
	// On success, the gem's skill, level and EXP are copied into the hero's slot and the gem
	// leaves the bag. index is 1-based.
	if(err.length()==0){
		c_sHero hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroId);
		if(hero!=null){
			hero.m_Skills[index-1]=gem.m_NameId;
			hero.m_SkillsLevel[index-1]=gem.m_Level;
			hero.m_SkillsEXP[index-1]=gem.m_Exp;
			hero.p_OnSkillUpdate(1);
		}
		this.m_GemBagMap.p_Remove13(gem.m_uuid);
	}
	c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
	if(f==null){
		f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(7,true);
	}
	if(f!=null){
		bb_std_lang.as(c_sCardsBagForm.class,f).p_OnHeroSkillChange(reason,err,heroId,index);
	}
	f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
	if(f!=null&&err.length()==0){
		bb_std_lang.as(c_sArmyGroupForm.class,f).p_OnSkillUpdate(heroId);
	}
	f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
	if(f!=null){
		bb_std_lang.as(c_sLv2CardcombineForm.class,f).p_OnReceiveEquipSkill(reason,err,heroId,index,gem);
	}
	//city or world scene
	if((GameGlobals.g_game.m_gameSceneId==6)||(GameGlobals.g_game.m_gameSceneId==7)){
		bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
	}
	return 0;
}

/**
 * Creates a hero from the JSON, records it as a gamble result and reports it to the task manager.
 * bClearList true clears the old results first and notifies the gamble form.
 */
public final int p_OnRecvGambleHero(c_JSONArray arr,boolean bClearList){
	if(bClearList){
		this.m_GambleResults.p_Clear2();
	}
	if(arr!=null){
		c_sHero h=this.m_CardsBag.p_CreateHeroByEffectJson(arr);
		this.m_GambleResults.p_AddLast21(h);
		this.m_TaskMgr.p_OnBuyZBGHero(h);
	}
	if(bClearList){
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5,true);
		if(f!=null){
			bb_std_lang.as(c_sGambleForm.class,f).p_OnRecvGambleHero2();
		}
	}
	return 0;
}

/**
 * Clears once and then adds each hero with bClearList false, so the gamble form is notified only
 * once, after the whole batch.
 */
public final int p_OnRecvGambleHeros(c_JSONArray arr){
	this.m_GambleResults.p_Clear2();
	if(arr!=null){
		c_Enumerator8 en=arr.p_ObjectEnumerator();
		while(en.p_HasNext()){
			c_JSONArray jArr=bb_std_lang.as(c_JSONArray.class,en.p_NextObject());
			p_OnRecvGambleHero(jArr,false);
		}
	}
	c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(5,true);
	if(f!=null){
		bb_std_lang.as(c_sGambleForm.class,f).p_OnRecvGambleHero2();
	}
	return 0;
}

/**
 * On success, records each [cx, cy] as owned by charId. Only positions with a world city config
 * create nodes, but every entry counts toward the Territory property.
 */
public final int p_OnRecvGetPlayerTerritories(String reason,String err,int charId,c_JSONArray arr){
	if(err.length()==0){
		int cnt=0;
		if(arr!=null){
			c_Enumerator8 en=arr.p_ObjectEnumerator();
			while(en.p_HasNext()){
				c_JSONArray tArr=bb_std_lang.as(c_JSONArray.class,en.p_NextObject());
				int cx=tArr.m_values.p_Get2(0).p_ToInt();
				int cy=tArr.m_values.p_Get2(1).p_ToInt();
				c_sLandResource cfg=GameGlobals.g_gameconfig.p_GetWorldCityCfgByPos(cx,cy);
				if(cfg!=null){
					p_OnUpdateWorldMapNode(cx,cy,cfg.m_BuildingId,cfg.m_Level,-1,-1,charId,-1,-1);
				}
				cnt+=1;
			}
		}
		c_sPlayer p=p_FindPlayer(charId);
		if(p!=null){
			p.m_GameProperty.p_SetIntValue("Territory",cnt,0);
		}
		// The top bar territory count refreshes only for the own character.
		if(charId==GameGlobals.g_gamenet.m_CharacterId){	//self
			if((GameGlobals.g_game.m_gameSceneId==6)||(GameGlobals.g_game.m_gameSceneId==7)){
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateTerritory(-1,-1);
			}
		}
	}
	c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(12,true);
	if(f!=null){
		bb_std_lang.as(c_sTerritoryForm.class,f).p_OnRecvGetPlayerTerritories2(reason,err,arr);
	}
	return 0;
}

/**
 * On success, upserts instance saves from [difficulty, instance, value, value] rows. An empty
 * array clears every save, while a non-empty one leaves saves it does not mention.
 */
public final int p_OnRecvInstanceGetState(String reason,String err,c_JSONObject dict){
	if(err.length()==0){
		c_JSONArray arr=bb_std_lang.as(c_JSONArray.class,dict.p_GetItem("State"));
		if(arr!=null){
			if(arr.m_values.p_Count()==0){
				//清空
				c_ValueEnumerator15 en=this.m_instanceSavMap.p_Values().p_ObjectEnumerator();
				while(en.p_HasNext()){
					c_sInstanceData obj=en.p_NextObject();
					obj.p_Discard();
				}
				this.m_instanceSavMap.p_Clear2();
			}
			c_Enumerator8 en=arr.p_ObjectEnumerator();
			while(en.p_HasNext()){
				c_JSONArray jArr=bb_std_lang.as(c_JSONArray.class,en.p_NextObject());
				if(jArr.m_values.p_Count()!=4){
					bb_std_lang.error("ERROR:InstanceGetState!!...");
				}
				int tx=jArr.m_values.p_Get2(0).p_ToInt();
				int ty=jArr.m_values.p_Get2(1).p_ToInt();
				int sx=jArr.m_values.p_Get2(2).p_ToInt();
				int sy=jArr.m_values.p_Get2(3).p_ToInt();
				// The first two fields go in as difficulty and instance id, so the key is instance
				// × 10 + difficulty. Example: [2, 15, ...] gives key 152.
				c_sInstanceData obj=p_GetInstanceSav(tx,ty);
				if(obj==null){
					obj=new c_sInstanceData().m_sInstanceData_new();
					this.m_instanceSavMap.p_Add17(ty*10+tx,obj);
				}
				obj.p_OnUpdate3(tx,ty,sx,sy);
			}
		}
	}
	
	c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(14,true);
	if(f!=null){
		bb_std_lang.as(c_sInstanceForm.class,f).p_OnUpdateInstanceSav(reason,err);
	}
	return 0;
}

/**
 * On success, locks the bag gem and writes it back.
 */
public final int p_OnRecvLockSkill(String reason,String err,int gemUuid){
	if(err.length()==0){
		c_sSkillGem g=GameGlobals.g_gamecity.p_FindGemById(gemUuid);
		g.m_isLocked=true;
		this.m_GemBagMap.p_Update3(g.m_uuid,g);
	}
	c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(1,true);
	if(f!=null){
		bb_std_lang.as(c_sCardsBagForm.class,f).p_OnReceiveLockSkill(reason,err,gemUuid);
	}
	f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(4,true);
	if(f!=null){
		bb_std_lang.as(c_sLv2CardcombineForm.class,f).p_OnReceiveLockSkill(reason,err,gemUuid);
	}
	return 0;
}

/**
 * Adds each bought hero, given as [id, value], to the bag's unit map 0 keyed by the first value. A
 * missing hero map raises an error and skips the form update.
 */
public final int p_OnRecvZXGBuyHero(String reason,String err,int state,c_JSONArray arr){
	if(this.m_CardsBag.m_heroMap==null){
		bb_std_lang.error("ERROR OnBuyHeroFromZXG  ............heroMap is not exsit");
	}else{
		if(arr!=null){
			c_Enumerator8 en=arr.p_ObjectEnumerator();
			while(en.p_HasNext()){
				c_JSONArray jArr=bb_std_lang.as(c_JSONArray.class,en.p_NextObject());
				if(jArr.m_values.p_Count()!=2){
					bb_std_lang.error("sPktZXGBuyHero ERROR:Heros!!...");
				}
				c_JSONDataItem item1=jArr.m_values.p_Get2(0);
				c_JSONDataItem item2=jArr.m_values.p_Get2(1);
				c_sHero hero=new c_sHero().m_sHero_new();
				hero.p_BaseInfo(item1.p_ToInt(),item2.p_ToInt(),1,0);
				this.m_CardsBag.p_AddUnit(0,item1.p_ToInt(),hero,true);
			}
		}
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(6,true);
		if(f!=null){
			bb_std_lang.as(c_sZXGForm.class,f).p_OnRecvZXGBuyHero(reason,err,state,arr);
		}
	}
	return 0;
}

/**
 * On success, stores the faction and position. Mode 0 also grants the random faction award.
 */
public final int p_OnSelectFaction(String reason,String err,int mode,int factionId,int x,int y){
	if(err.length()==0){
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("X",x,0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("Y",y,0);
		GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("FactionId",factionId,0);
		if(mode==0){
			GameGlobals.g_game.m_market.p_OnApplyEffectReason(reason);
			this.p_ApplyEffect(GameGlobals.g_gameconfig.m_RandomFactionAward,1,null,0,false,"");
		}
	}
	c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(129,true);
	if(f!=null){
		bb_std_lang.as(c_sLv2SelFactionForm.class,f).p_OnSelectFaction(reason,err,mode,factionId,x,y);
	}
	return 0;
}

/**
 * Triggers the daily rank refresh once per midnight: the flag is armed during seconds 0–29 of
 * 00:00 and used up from second 30 on.
 */
public final int p_OnServerTime(int day,int hour,int minute,int sec){
	if((minute==0)&&(hour==0)&&(sec >=0)&&(sec <30)){
		this.m_shouldRefreshRank=true;
	}
	if((minute==0)&&(hour==0)&&(sec >=30)){
		if(this.m_shouldRefreshRank){
			this.m_RankMgr.p_Clear2();
			GameGlobals.g_WriteLog("@@@@@@@@@@@@@@@@@@@重置排行榜");
			// The refresh clears cached ranks, refetches the daily properties and requests ranks 1
			// and 2 from position 1 with count 3.
			GameGlobals.g_gamenet.p_SendGetProperty(GameGlobals.g_gamenet.m_DAILY_PROPERTY_TXT,true,false);
			GameGlobals.g_gamenet.p_SendGetRank(1,1,3);
			GameGlobals.g_gamenet.p_SendGetRank(2,1,3);
			this.m_shouldRefreshRank=false;
		}
	}
	return 0;
}

/**
 * Puts heroId into a 1-based slot of a group. The previous hero's group link is cleared and the
 * new hero's link is set. Example: gindex 2 writes slot 1.
 */
public final int p_OnSetArmyGroupHero(int gid,int gindex,int heroId){
	c_sArmyGroup grp=p_FindArmyGroupById(gid);
	if(grp==null){
		bb_std_lang.error("not found armyGroup, id:"+String.valueOf(gid));
	}
	int index=gindex - 1;
	int oldHid=grp.m_heroIds[index];
	if(grp.m_heroIds[index] > 0){
		c_sHero h=this.m_CardsBag.p_FindHero(grp.m_heroIds[index]);
		if(h!=null){
			h.m_ArmyGroupId=0;	//old hero
		}
	}
	grp.m_heroIds[index]=heroId;
	c_sHero h=this.m_CardsBag.p_FindHero(heroId);
	if(h!=null){
		h.m_ArmyGroupId=gid;
	}
	// The old hero id is passed on so the army group form can update both cards.
	this.p_OnUpdateArmyGroupsFinish(gid,gindex,heroId,oldHid);
	this.m_TaskMgr.p_OnSetArmyGroupHero(gid,gindex,heroId);

	return 0;
}

/**
 * Refreshes the army group form and the info dialog after a garrison change. (0,0) means the
 * garrison was removed.
 */
public final int p_OnSetGrassionArmy(String reason, String err, int tx, int ty){
	if((GameGlobals.g_game.m_gameSceneId==6)||(GameGlobals.g_game.m_gameSceneId==7)){
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(f!=null){
			bb_std_lang.as(c_sArmyGroupForm.class,f).p_OnGarrisonUpdate2(ty,tx);
		}
		f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
		if(f!=null){
			boolean isUnGrassion=(tx==0&&ty==0);
			bb_std_lang.as(c_sInfoBuilding.class,f).p_OnGarrisonUpdate3(reason,err,isUnGrassion);
		}
	}
	if(GameGlobals.g_game.m_gameSceneId==6){
		c_sGsCity city=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
		city.m_gamemap.p_OnGarrisonUpdate();
	}
	return 0;
}

/**
 * Handles a territory error in scene 7. It clears the waiting mark and shows the error in the
 * focused dialog, or as a message when neither dialog is open.
 */
public final int p_OnTerritoryError(String reason,int x,int y,String err){
	if(GameGlobals.g_game.m_gameSceneId==7){
		c_sGsWorld gsWorld=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
		gsWorld.m_gamemap.p_SetWaitingState(x,y,false,0);
		if(err.compareTo("NotEnoughChannel")==0){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_lbBuildingTip.p_FlashColor(GameGlobals.g_gameconfig.m_buildChannelMaxColor,250,6);
		}else if((reason.compareTo("Game.GetSpecBuildingTimes")==0)&&(err.compareTo("BuildingNotExist")==0)){
			GameGlobals.g_gamenet.p_SendGetMap2(x,y);	//GetSpecBuildingTimes 错误。要更新一下它
			return 0;
		}
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
		if((f!=null)&&(bb_std_lang.as(c_sInfoBuilding.class,f).m_focusCx==x)&&(bb_std_lang.as(c_sInfoBuilding.class,f).m_focusCy==y)){
			bb_std_lang.as(c_sInfoBuilding.class,f).p_OnError2(reason,err);		
		}
		c_sLv2BaseForm f1=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9,true);
		if((f1!=null)&&(bb_std_lang.as(c_sBuildListForm.class,f1).m_focusCx==x)&&(bb_std_lang.as(c_sBuildListForm.class,f1).m_focusCy==y)){
			bb_std_lang.as(c_sBuildListForm.class,f1).p_OnUpdateBuilding3(reason,err,0,0);
		}
		
		if((f==null)&&(f1==null)){
			gsWorld.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",reason,err,false),2000,0,100);
		}		
	}
	return 0;
}

/**
 * Creates or updates an own army group from server JSON. When state or march action changes it
 * refreshes the affected map tiles, resources, heroes and timers, then posts return or station
 * messages and updates the world map object.
 */
public final int p_OnUpdateArmyGroup(int id,c_JSONArray arr){
int aState=-1;
int aAct=0;
c_sArmyGroup grp=this.p_FindArmyGroupById(id);
	if(grp==null){
		grp=new c_sArmyGroup().m_sArmyGroup_new();
		grp.m_index=this.m_ArmyGroupList.p_Count();
		grp.p_UpdateByJsonArray(arr);
		this.m_ArmyGroupList.p_AddLast22(grp);
		this.m_ArmyGroupMap.p_Add11(grp.m_id,grp);
	}else{
	// The destination before the update is kept so that the old target tile can be refreshed after
	// it changes.
	int oldToX,oldToY;
		aState=grp.m_state;
		aAct=grp.m_marchAct;
		grp.p_GetCurrentX();
		grp.p_GetCurrentY();
		oldToX=grp.p_GetToX();
		oldToY=grp.p_GetToY();
		grp.p_UpdateByJsonArray(arr);
		// Leaving or updating state 8 refetches the babel state, resources and items.
		if(aState==8){
			GameGlobals.g_gamenet.p_SendGetBabelState();
			GameGlobals.g_gamenet.p_SendGetResource(false);
			GameGlobals.g_gamenet.p_SendGetItems();
		}
		// A change of state or action refreshes the old destination tile, and the current tile
		// when it differs. The old timer event is dropped here and rescheduled below.
		if((grp.m_state !=aState)||(grp.m_marchAct !=aAct)){
			GameGlobals.g_gamenet.p_SendGetMap2(oldToX,oldToY);
			if((grp.p_GetCurrentX() !=oldToX)||(grp.p_GetCurrentY() !=oldToY)){
				GameGlobals.g_gamenet.p_SendGetMap2(grp.p_GetCurrentX(),grp.p_GetCurrentY());
			}
			if(grp.m_marchAct !=aAct){
				// A group that just finished march action 3 refetches resources.
				if(aAct==3){
					GameGlobals.g_gamenet.p_SendGetResource(false);
				}
			}			
			GameGlobals.g_timemgr.p_DelArmyEvent(id);
		}
		// Heroes are refetched when the state changes, or when the action alone changes to 1.
		if((aState !=grp.m_state)||
			((aState==grp.m_state)&&(aAct !=grp.m_marchAct)&&
			(grp.m_marchAct==1))){
			GameGlobals.g_gamenet.p_SendGetHeros(id);
		}
	}
	// States 1, 2, 4, 7, 8 and 9 schedule a timer event at the group's time. State 3 only
	// refreshes its world tile. States 5 and 6 schedule an event after 2.
	if((grp.m_state !=1)&&
		(grp.m_state !=2)&&
		(grp.m_state !=7)&&
		(grp.m_state !=8)&&
		(grp.m_state !=4)&&
		(grp.m_state !=9)){
		if(grp.m_state==3){
			c_sWorldNode n=this.p_FindWorldMapNodeByCPos(grp.p_GetCurrentX(),grp.p_GetCurrentY());
			if((n!=null)&&(GameGlobals.g_game.m_gameSceneId==7)){
			c_sGsWorld gsWorld=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
			if(gsWorld.m_isLoaded){
				gsWorld.m_gamemap.p_OnUpdateTerritory(n.m_X,n.m_Y,n.m_NameId,n.m_Level,n.m_WaitingTime,n.m_StateFlag,n.m_Durable,n.m_DurableMax,false);
			}
			}
		}else{
			if((grp.m_state==5)||(grp.m_state==6)){
				GameGlobals.g_timemgr.p_AddArmyEvent(2,grp.m_id,1);
			}
		}
	}else{
		GameGlobals.g_timemgr.p_AddArmyEvent(grp.m_time,grp.m_id,1);
	}
	// The city scene's babel display updates when the group enters or leaves state 8.
	if((grp.m_state==8)||(aState==8)){
		if(GameGlobals.g_game.m_gameSceneId==6){
			c_sGsCity city=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			city.m_gamemap.p_OnUpdateBabelState();
		}
	}
	// A system chat line from sender -2 carries the group's 1-based flag number. It is added for a
	// group that was in state 2 or on action 1 and is now in state 0 or 3, or that went from state
	// 1 to state 3. A newly created group starts from state -1 and gets none.
	if((aState==2)||(aAct==1)){
		if(grp.m_state==0){
			String msgText=GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace("{img:FLAG{VAL}}已经回到主城","{VAL}",String.valueOf(grp.m_index+1)),"");
			GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",msgText);	//加系统信息
		}else if(grp.m_state==3){
			String msgText=GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace("{img:FLAG{VAL}}已经回到堡垒","{VAL}",String.valueOf(grp.m_index+1)),"");
			GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",msgText);	//加系统信息
		}
	}else if((aState==1)&&
		(grp.m_state==3)){
		String msgText=GameGlobals.g_gameconfig.p_TextImageApply(bb_std_lang.replace("{img:FLAG{VAL}}已驻扎","{VAL}",String.valueOf(grp.m_index+1)),"");
		GameGlobals.g_gamecity.m_ChatMgr.p_AddMsgToChat(-2,"",msgText);	//加系统信息
	}
	// The world marching object is updated only once scene 7 has loaded.
	if((GameGlobals.g_game.m_gameSceneId==7)&&GameGlobals.g_game.m_gameScene.m_isLoaded){
		c_sGsWorld gsWorld=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene);
		gsWorld.m_gamemap.p_OnArmyMarchObjUpdate(id);
	}
	return 0;
}

/**
 * Refreshes the info dialog, the army group form and the practice form after an army group change,
 * and updates combat on the top bar.
 */
public final int p_OnUpdateArmyGroupsFinish(int id,int index,int heroId,int oldHeroId){
	{
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
		if(f!=null){
			bb_std_lang.as(c_sInfoBuilding.class,f).p_OnGarrisonUpdate3("","",false);
		}
	}
	{
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2,true);
		if(f!=null){
			bb_std_lang.as(c_sArmyGroupForm.class,f).p_OnArmyGroupsUpdate(id,oldHeroId,heroId,index,-1);
		}
	}
	// id -1 marks a completed full update. It stamps the update tick and clears the request tick,
	// so p_RequestArmyGroup can share the data and send again.
	if(id==-1){
		this.m_armyGroupsUpdateTick=NativeTime.GetTickCount();
		this.m_armyGroupsRequestTick=0;
	}
	{
		c_sLv2BaseForm f=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(112,true);
		if(f!=null){
			bb_std_lang.as(c_sPracticeForm.class,f).p_OnUpdateArmyGroup2("","",id);
		}
	}
		if((GameGlobals.g_game.m_gameSceneId==6)||(GameGlobals.g_game.m_gameSceneId==7)){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapTopBar.p_UpdateCombat();
		}
	return 0;
}



    /**
     * Creates or updates the city building at loc, keeps the build timer in step with endTime, and
     * refreshes the city map, the focused dialogs and the build list.
     */
    public final int p_OnUpdateBuildByData(int loc, int nameId, int level, int endTime) {
        c_sBuildingObj building = p_FindBuildingByLoc(loc);
        if (building == null) {
            building = new c_sBuildingObj().m_sBuildingObj_new();
            m_BuildingMap.p_Add5(loc, building);
        }
        // -1 keeps the building's current value
        if (nameId == -1) {
            nameId = building.m_NameId;
        }
        if (level == -1) {
            level = building.m_Level;
        }
        if (endTime == -1) {
            endTime = building.m_WaitingTime;
        }
        building.p_UpdateInfoInCity(loc, nameId, level, endTime);
        // A positive end time schedules a build event and 0 deletes it. A negative end time, for
        // example one kept by -1 above, leaves timers as they are.
        if (endTime > 0) {
            GameGlobals.g_timemgr.p_AddBuildEvent(endTime, loc, -1, -1, nameId, level);
        } else if (endTime == 0) {
            GameGlobals.g_timemgr.p_DelBuildEvent(loc, -1, -1);
        }
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            c_sGsCity city = bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene);
            if (city.m_gamemap != null) {
                city.m_gamemap.p_OnUpdateBuilding(loc, nameId, level, endTime);
            }
            c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
            if (form != null && bb_std_lang.as(c_sInfoBuilding.class, form).m_focusLocId == loc) {
                bb_std_lang.as(c_sInfoBuilding.class, form).p_OnUpdateBuilding2(level, endTime);
            }
            c_sLv2BaseForm form2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9, true);
            // The build list dialog is told only about a level-0 building of the type it is
            // building at that location.
            if (form2 != null && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusLoc == loc && nameId == bb_std_lang.as(c_sBuildListForm.class, form2).m_buildingId && level == 0) {
                bb_std_lang.as(c_sBuildListForm.class, form2).p_OnUpdateBuilding3("", "", level, endTime);
            }
        }
        if ((GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) && endTime == 0) {
            bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(loc, -1, -1);
        }
        return 0;
    }


    /**
     * Only arrays of exactly [loc, name id, level, end time] are applied; others are ignored.
     */
    public final int p_OnUpdateBuildByJsonArray(c_JSONArray pObj) {
        if (pObj.m_values.p_Count() == 4) {
            p_OnUpdateBuildByData(pObj.m_values.p_Get2(0).p_ToInt(), pObj.m_values.p_Get2(1).p_ToInt(), pObj.m_values.p_Get2(2).p_ToInt(), pObj.m_values.p_Get2(3).p_ToInt());
        }
        return 0;
    }


    /**
     * Adds a guild only when it is unknown. Known guilds, including the own guild which
     * p_FindGuild resolves to m_GuildBaseInfo, are not updated.
     */
    public final int p_OnUpdateGuild(int id, int count, String title) {
        if (p_FindGuild(id) == null) {
            c_GuildInfo guildInfo = new c_GuildInfo().m_GuildInfo_new();
            m_GuildMap.p_Add7(id, guildInfo);
            guildInfo.p_UpdateInfo(id, count, title);
        }
        return 0;
    }


    /**
     * Records a guild news line and applies its effect to the own guild record, member list and
     * tech map, then redraws the union form.
     */
    public final int p_OnUpdateGuildByNews(String msg, boolean isShow) {
        if (GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildInit") == 1 && isShow) {
            GameGlobals.g_gamecity.m_GuildNewsList.p_AddFirst(msg);
            // Newest news is kept first. Once a 100th line arrives the oldest is dropped, which
            // keeps 99.
            if (GameGlobals.g_gamecity.m_GuildNewsList.p_Count() > 99) {
                GameGlobals.g_gamecity.m_GuildNewsList.p_RemoveLast();
            }
        }
        // News format is "KIND:param1,param2,..."
        String[] ret = bb_std_lang.split(msg, ":");
        if (bb_std_lang.length(ret) > 1) {
            c_sLv2UnionForm form = bb_std_lang.as(c_sLv2UnionForm.class, GameGlobals.g_game.m_gameScene.p_GetFormByNameId(15, true));
            String[] para = bb_std_lang.split(ret[1], ",");
            // GJOIN adds one member and 2 prestige. GQUIT and GKICK take them back and remove the
            // member. The other kinds update posts, techs, build value, notice or flag.
            if (ret[0].compareTo("GJOIN") == 0) {
                this.m_GuildBaseInfo.m_NowMember++;
                this.m_GuildBaseInfo.m_Prestige += 2;
            } else if (ret[0].compareTo("GQUIT") != 0 && ret[0].compareTo("GKICK") != 0) {
                if (ret[0].compareTo("GUP") == 0) {
                    p_SetGUP(para[0], form);
                } else if (ret[0].compareTo("GDOWN") == 0) {
                    p_SetGDOWN(para[0], form);
                } else if (ret[0].compareTo("GDEMISE") == 0) {
                    p_SetGDEMISE(para[0], para[1], form);
                    this.m_GuildBaseInfo.m_Master = para[1];
                } else if (ret[0].compareTo("GSFINISH") == 0) {
                    int id = Integer.parseInt(para[0].trim());
                    int count = Integer.parseInt(para[1].trim());
                    c_TechInfo tech = this.m_GuildTechMap.p_Get2(id);
                    if (tech != null) {
                        tech.m_Lv = count;
                        tech.m_LvupTime = 0;
                        tech.m_LvupTimeTick = NativeTime.GetTickCount();
                    }
                    // Prestige grows by count² − (count−1)², which is 2·count − 1. Example:
                    // reaching level 4 adds 7.
                    this.m_GuildBaseInfo.m_Prestige += (count * count) - ((count - 1) * (count - 1));
                    c_sGuildTechCfg cfgTech = GameGlobals.g_gameconfig.p_GetGuildTechCfg(id);
                    if (cfgTech != null) {
                        c_sGuildTechLvCfg cfgLv = cfgTech.m_Level.p_Get2(count - 1);
                        if (cfgLv != null) {
                            // The level config's client value is parsed into the own guild field
                            // that belongs to each tech id, following the pairs below.
                            if (id == 101) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_MaxMember = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 102) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_BRKRate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 103) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_MarchTimeRate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 104) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army101Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 105) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army105Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 106) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army103Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 107) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army109Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            } else if (id == 108) {
                                GameGlobals.g_gamecity.m_GuildBaseInfo.m_Army107Rate = Integer.parseInt(cfgLv.m_Client.trim());
                            }
                        }
                    }
                    if (form != null && form.m_nowState == 1) {
                        form.p_ShowTech();
                    }
                } else if (ret[0].compareTo("GEXP") == 0) {
                    this.m_GuildBaseInfo.m_BuildVal = Integer.parseInt(para[0].trim());
                } else if (ret[0].compareTo("GNOTICE") == 0) {
                    this.m_GuildBaseInfo.m_Notice = para[0];
                } else if (ret[0].compareTo("GFLAG") == 0) {
                    this.m_GuildBaseInfo.m_FlagText = para[0];
                    this.m_GuildBaseInfo.m_FlagColor = Integer.parseInt(para[1].trim());
                }
            } else {
                this.m_GuildBaseInfo.m_NowMember--;
                this.m_GuildBaseInfo.m_Prestige -= 2;
                p_SetGQUIT(para[0], form);
            }
            if (form != null) {
                form.p_InitGuildInfo();
            }
        }
        return 0;
    }


    /**
     * Creates the player when unknown and stores its info; 0 is passed in the seventh position.
     */
    public final int p_OnUpdatePlayer(int id, int level, int count, String title, int cx, int cy, int point, String extra, int name, int power) {
        c_sPlayer player = p_FindPlayer(id);
        if (player == null) {
            player = new c_sPlayer().m_sPlayer_new(id);
            m_PlayerMap.p_Add9(id, player);
        }
        player.p_SetInfo(id, level, count, title, cx, cy, 0, point, extra, name, power);
        return 0;
    }


    /**
     * Creates or updates another player's army in m_PlayerArmyMap.
     */
    public final int p_OnUpdatePlayerArmy(int id, int group, int state, int pic, int dir, int time, String act, int check) {
        c_sArmyGroup army = p_FindPlayerArmy(id);
        if (army == null) {
            army = new c_sArmyGroup().m_sArmyGroup_new();
            this.m_PlayerArmyMap.p_Add11(id, army);
        }
        army.p_UpdatePlayerArmy(id, group, state, pic, dir, time, act, check);
        return 0;
    }


    /**
     * Replaces the hero slots of another player's army with detected heroes. Each entry must have
     * 3 fields: name id, level, army number. The army group and player info forms are then told.
     */
    public final int p_OnUpdatePlayerArmyHeros(int group, c_JSONArray pObjs, int m_marchAct, int m_detectCombat) {
        c_sArmyGroup army = p_FindPlayerArmy(group);
        if (army != null) {
            army.m_marchAct = m_marchAct;
            army.m_detectCombat = m_detectCombat;
            // All five slots are reset, so a reply with fewer heroes leaves the rest empty.
            for (int i = 0; i <= 4; i++) {
                army.m_heroIds[i] = 0;
            }
            if (pObjs != null) {
                int index = 0;
                c_Enumerator8 it = pObjs.p_ObjectEnumerator();
                while (it.p_HasNext()) {
                    c_JSONArray pData = bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
                    if (pData.m_values.p_Count() != 3) {
                        bb_std_lang.error("DetectArmyGroup error:hero data error");
                    }
                    c_JSONDataItem cpid = pData.m_values.p_Get2(0);
                    c_JSONDataItem cplv = pData.m_values.p_Get2(1);
                    c_JSONDataItem cpt = pData.m_values.p_Get2(2);
                    // Hero ids are derived from the group id and slot index
                    int onlyId = (group * 10) + index;
                    // Example: the third hero of group 57 gets id 572.
                    p_UpdatePlayerHero(onlyId, group, cpid.p_ToInt(), cplv.p_ToInt(), cpt.p_ToInt(), -1);
                    army.m_heroIds[index] = onlyId;
                    index++;
                }
                army.m_detectTick = NativeTime.GetTickCount();
            }
            c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
            if (form != null) {
                bb_std_lang.as(c_sArmyGroupForm.class, form).p_OnDetectFinish(group);
            }
            c_sLv2BaseForm info = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(11, true);
            if (info != null) {
                bb_std_lang.as(c_sInfoPlayerForm.class, info).p_OnDetectFinish(group);
            }
        }
        return 0;
    }


    /**
     * Lets the terrain container at the position finish its update; index is the kind, where 1
     * means enemy. The army group form is told either way.
     */
    public final int p_OnUpdateTerrainArmyFinish(int cx, int cy, int index) {
        c_sTerrainArmyGroups groups = p_FindTerrainArmys(cx, cy, index);
        if (groups != null) {
            groups.p_OnUpdateArmysFinish();
        }
        c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(2, true);
        if (form != null) {
            bb_std_lang.as(c_sArmyGroupForm.class, form).p_OnUpdatePlayerGroups(cx, cy, index);
        }
        return 0;
    }


    /**
     * Updates an own territory. The world node is rewritten, the build timer kept in step, and a
     * one-level upgrade of the same building reported as a task event. The info and build list
     * dialogs and the list view are then refreshed.
     */
    public final int p_OnUpdateTerritoryByData(int cx, int cy, int nameId, int level, int durable, int durableMax, int PID, int waitingTime, int stateFlag) {
        c_sWorldNode node = p_FindWorldMapNodeByCPos(cx, cy);
        int oldNameId = 0;
        int oldLevel = 0;
        if (node != null) {
            oldNameId = node.m_NameId;
            oldLevel = node.m_Level;
        }
        // The owner is set to the own character id.
        c_sWorldNode node2 = p_OnUpdateWorldMapNode(cx, cy, nameId, level, durable, durableMax, GameGlobals.g_gamenet.m_CharacterId, waitingTime, stateFlag);
        // Name id -2 and level -1 fall back to the node's values for the timer and dialogs, while
        // the node itself received the raw values.
        if (nameId == -2) {
            nameId = node2.m_NameId;
        }
        if (level == -1) {
            level = node2.m_Level;
        }
        if (waitingTime > 0) {
            GameGlobals.g_timemgr.p_AddBuildEvent(waitingTime, -1, cx, cy, nameId, level);
        } else if (waitingTime == 0) {
            GameGlobals.g_timemgr.p_DelBuildEvent(-1, cx, cy);
        }
        // A task level-up fires only when waiting has ended and the same building rose by exactly
        // one level. Example: level 2 becomes 3.
        if (waitingTime == 0 && oldNameId > 0 && oldNameId == node2.m_NameId && node2.m_Level == oldLevel + 1) {
            m_TaskMgr.p_OnTerritoryBuildingNextLevel(node2);
        }
        if (GameGlobals.g_game.m_gameSceneId == 7) {
            c_sLv2BaseForm form = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10, true);
            // The info dialog refreshes only for a real building (name id above 0) at its focused
            // position.
            if (!(form == null || nameId <= 0 || bb_std_lang.as(c_sInfoBuilding.class, form).m_focusCx != cx || bb_std_lang.as(c_sInfoBuilding.class, form).m_focusCy != cy)) {
                bb_std_lang.as(c_sInfoBuilding.class, form).p_OnUpdateBuilding2(level, waitingTime);
            }
            c_sLv2BaseForm form2 = GameGlobals.g_game.m_gameScene.p_GetFormByNameId(9, true);
            if (form2 != null && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusLoc == -1 && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusCx == cx && bb_std_lang.as(c_sBuildListForm.class, form2).m_focusCy == cy && nameId == bb_std_lang.as(c_sBuildListForm.class, form2).m_buildingId && level == 0) {
                bb_std_lang.as(c_sBuildListForm.class, form2).p_OnUpdateBuilding3("", "", level, waitingTime);
            }
        }
        if (GameGlobals.g_game.m_gameSceneId == 6 || GameGlobals.g_game.m_gameSceneId == 7) {
            c_sGsMap map = bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene);
            if (waitingTime == 0 && map.m_isLoaded) {
                map.m_buildingListView.p_DelItem2(-1, cx, cy);
            }
        }
        return 0;
    }


    /**
     * Applies only 7-field arrays: cx, cy, id, level, time, durable, durable max. The state flag
     * is passed as -1.
     */
    public final int p_OnUpdateTerritoryByJsonArray(c_JSONArray pObj) {
        if (pObj.m_values.p_Count() == 7) {
            int cx = pObj.m_values.p_Get2(0).p_ToInt();
            int cy = pObj.m_values.p_Get2(1).p_ToInt();
            int id = pObj.m_values.p_Get2(2).p_ToInt();
            int level = pObj.m_values.p_Get2(3).p_ToInt();
            int time = pObj.m_values.p_Get2(4).p_ToInt();
            p_OnUpdateTerritoryByData(cx, cy, id, level, pObj.m_values.p_Get2(5).p_ToInt(), pObj.m_values.p_Get2(6).p_ToInt(), GameGlobals.g_gamenet.m_CharacterId, time, -1);
        }
        return 0;
    }


    /**
     * Stores a world node and links it to its owner's c_sPlayer, creating the player when unknown.
     * It then refreshes the world map tile, or the city durability when the node is the own city.
     */
    public final c_sWorldNode p_OnUpdateWorldMapNode(int x, int y, int nameId, int level, int durable, int durableMax, int m_Id, int waitingTime, int stateFlag) {
        // Name id 1000 is stored as 5.
        if (nameId == 1000) {
            nameId = 5;
        }
        c_sWorldNode node = null;
        int cid = bb_sg_gamecity.g_CPos2PosId(x, y);
        c_Node26 pNode = this.m_WorldNodeMap.p_FindNode2(cid);
        if (pNode != null) {
            node = pNode.p_Value();
            // The node changed owner: drop it from the previous owner first
            if (node.m_OwnerId != m_Id) {
                p_RemoveWorldMapNode(node.m_OwnerId, x, y);
                node = null;
            }
        }
        if (node == null) {
            node = new c_sWorldNode().m_sWorldNode_new();
            this.m_WorldNodeMap.p_Add6(cid, node);
        }
        // The node's owner and fields are written here, before the owner lookup below.
        node.p_UpdateInfoInWorld(x, y, nameId, level, durable, durableMax, m_Id, waitingTime, -1);
        c_sPlayer player = null;
        // The player is looked up by the node's owner id; a missing one is created under m_Id.
        c_Node29 player2node = this.m_PlayerMap.p_FindNode2(node.m_OwnerId);
        if (player2node == null) {
            player = new c_sPlayer().m_sPlayer_new(m_Id);
            player.m_Id = m_Id;
            this.m_PlayerMap.p_Add9(m_Id, player);
        } else {
            player = player2node.p_Value();
        }
        player.p_AddTerritory(node);
        if (GameGlobals.g_game.m_gameSceneId == 7) {
            bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateTerritory(node.m_X, node.m_Y, node.m_NameId, node.m_Level, node.m_WaitingTime, node.m_StateFlag, node.m_Durable, node.m_DurableMax, false);
        } else if (GameGlobals.g_game.m_gameSceneId == 6 && node.m_X == this.m_GameProperty.p_GetIntValue("X") && node.m_Y == this.m_GameProperty.p_GetIntValue("Y")) {
            bb_std_lang.as(c_sGsCity.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateDurable(durable, durableMax);
        }
        return node;
    }


    /**
     * Applies a claim code effect when one is given, with pData as hero JSON. The message is
     * always shown from the Error section, keyed by result and param.
     */
    public final int p_OnUseClaimCode(String result, String param, String effectId, c_JSONArray pData) {
        if (effectId.length() != 0) {
            GameGlobals.g_game.m_market.p_OnApplyEffectReason(result);
            p_ApplyEffect(effectId, 1, pData, 0, false, "");
        }
        if (GameGlobals.g_game.m_gameSceneId == 6) {
            GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(false, 0.5F);
        }
        GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", result, param, false), 2000, 0, 100);
        return 0;
    }


    /**
     * Builds mails from 8-field rows. Each mail is added to m_emailMap and m_lastID advances to
     * the last one. Titles and times are then filled in, the item is added to an open mail form,
     * and enemy warnings are checked.
     */
    public final int p_ParseMailJson(c_JSONArray pData) {
        c_Enumerator8 it = pData.p_ObjectEnumerator();
        while (it.p_HasNext()) {
            c_JSONArray mailstr = bb_std_lang.as(c_JSONArray.class, it.p_NextObject());
            c_sEmail mailinfo = new c_sEmail().m_sEmail_new();
            mailinfo.m_id = mailstr.m_values.p_Get2(0).p_ToInt();
            mailinfo.m_mailKind = mailstr.m_values.p_Get2(1).p_ToInt();
            mailinfo.m_receiveTime_Int = mailstr.m_values.p_Get2(2).p_ToInt();
            mailinfo.m_mailState = mailstr.m_values.p_Get2(3).p_ToInt();
            // Kinds 2001, 2002 and 0 carry a plain title in field 6; other kinds may carry a
            // battle result there.
            if (mailinfo.m_mailKind == 2001 || mailinfo.m_mailKind == 2002 || mailinfo.m_mailKind == 0) {
                mailinfo.m_addresserId = mailstr.m_values.p_Get2(4).p_ToInt();
                mailinfo.m_addresser = mailstr.m_values.p_Get2(5).p_ToString();
                mailinfo.m_title = mailstr.m_values.p_Get2(6).p_ToString();
            } else {
                mailinfo.m_addresserId = mailstr.m_values.p_Get2(4).p_ToInt();
                mailinfo.m_addresser = mailstr.m_values.p_Get2(5).p_ToString();
                // Field 6 holds the result digit followed by the army id, or just the army id
                String str = mailstr.m_values.p_Get2(6).p_ToString();
                // A "NULL" field is ignored. Kinds 1002 and 1007 read the whole field as the army
                // id with result 0. Otherwise the first character is the result and the rest the
                // army id, so "31204" gives result 3 and army 1204. A single character becomes the
                // title.
                if (str.toUpperCase().compareTo("NULL") != 0) {
                    if (str.length() > 1) {
                        int postionlength = str.length();
                        if (mailinfo.m_mailKind == 1002 || mailinfo.m_mailKind == 1007) {
                            mailinfo.m_result = 0;
                            mailinfo.m_armyId = Integer.parseInt(bb_std_lang.slice(str, 0, postionlength).trim());
                        } else {
                            mailinfo.m_result = Integer.parseInt(bb_std_lang.slice(str, 0, 1).trim());
                            mailinfo.m_armyId = Integer.parseInt(bb_std_lang.slice(str, 1, postionlength).trim());
                        }
                    } else {
                        mailinfo.m_title = mailstr.m_values.p_Get2(6).p_ToString();
                    }
                }
            }
            mailinfo.m_leftSec = mailstr.m_values.p_Get2(7).p_ToInt();
            mailinfo.m_lastTime = NativeTime.GetTickCount();
            mailinfo.m_receiveTick = NativeTime.GetTickCount();
            this.m_emailMap.p_add(mailinfo);
            // The last mail of the batch sets m_lastID, which p_RequestMail uses for the next
            // incremental request.
            this.m_emailMap.m_lastID = mailinfo.m_id;
            p_SetMailInfo(mailinfo);
            p_SetEmailItem(mailinfo);
            p_OnReceiveMailNode(mailinfo);
        }
        return 0;
    }


    /**
     * Returns 2 while 37800 to 80999 seconds have passed since starttime on the same weekly scale,
     * and 1 otherwise. Example: a start at 3600 on day 1 and a time of 12:00 on day 1 give 39600
     * elapsed, so 2.
     */
    public final int p_PracticeRate(int starttime) {
        // Seconds since the start of the server week
        int today = (GameGlobals.g_gamenet.m_sWeekDay - 1) * 86400;
        int curTime = today + (GameGlobals.g_gamenet.m_sHour * 3600) + (GameGlobals.g_gamenet.m_sMin * 60) + GameGlobals.g_gamenet.m_sSec;
        if (curTime - starttime < 37800 || curTime - starttime >= 81000) {
            return 1;
        }
        return 2;
    }


    /**
     * Requests chat after the last id seen and clears the lock until p_OnReceiveReadChat answers.
     */
    public final int p_ReceiveChat() {
        GameGlobals.g_gamenet.p_SendReadChat(this.m_ChatMgr.m_lastID + 1);
        this.m_receiveChatLock = false;
        return 0;
    }


	/**
	 * Removes a city building and its build event, clears its waiting mark, resets the focused
	 * info dialog to level 0, and drops it from the list view.
	 */
	public final int p_RemoveCityBuilding(int m_lod){
		// Negative locations raise an error and are kept, so the seeded buildings cannot be
		// removed this way.
		if(m_lod<0){
			bb_std_lang.error("！！！！！error。。。remove citybuilding lod="+String.valueOf(m_lod));
			return 0;
		}
		c_Node25 t_n=this.m_BuildingMap.p_FindNode2(m_lod);
		if(t_n==null){
			return 0;
		}
		// The building's fields are set to -1 before the node is unlinked from the map.
		bb_std_lang.as(c_sBuildingObj.class,t_n.p_Value()).p_UpdateInfoInCity(-1,-1,-1,-1);
		this.m_BuildingMap.p_RemoveNode4(t_n);
		GameGlobals.g_timemgr.p_DelBuildEvent(m_lod,-1,-1);
		if(GameGlobals.g_game.m_gameSceneId==6){
			bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			c_sCityMap t_map=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_gamemap;
			c_sPoint t_po=t_map.p_GetBuildPosByLoc(m_lod);
			if(t_map.p_CacheFind(3,t_po.m_x,t_po.m_y)!=null){
				t_map.p_CacheAdd(3,t_po.m_x,t_po.m_y,-1,false);
				t_map.p_SetWaitingState(t_po.m_x,t_po.m_y,false,0);
			}
			c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
			if(t_form!=null){
				if(bb_std_lang.as(c_sInfoBuilding.class,t_form).m_focusLocId==m_lod){
					bb_std_lang.as(c_sInfoBuilding.class,t_form).p_OnUpdateBuilding2(0,0);
				}
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==7 || GameGlobals.g_game.m_gameSceneId==6){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(m_lod,-1,-1);
		}
		return 0;
	}

	/**
	 * Marks the territory empty (name id 0, level -1, no wait) instead of deleting it, deletes its
	 * build event, and refreshes the world tile, the focused dialog and the list view.
	 */
	public final int p_RemoveTerritoryBuilding(int m_cx,int m_cy){
		int t_posId=bb_sg_gamecity.g_CPos2PosId(m_cx,m_cy);
		c_Node25 t_n=this.m_TerritoryMap.p_FindNode2(t_posId);
		if(t_n==null){
			GameGlobals.g_WriteLog("RemoveTerritory  error. Not exists :cx/cy "+String.valueOf(m_cx)+", "+String.valueOf(m_cy));
			return 0;
		}
		c_sWorldNode t_node=bb_std_lang.as(c_sWorldNode.class,t_n.p_Value());
		t_node.m_NameId=0;
		t_node.m_Level=-1;
		t_node.m_WaitingTime=0;
		GameGlobals.g_timemgr.p_DelBuildEvent(-1,m_cx,m_cy);
		if(GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateTerritory(t_node.m_X,t_node.m_Y,t_node.m_NameId,t_node.m_Level,t_node.m_WaitingTime,t_node.m_StateFlag,t_node.m_Durable,t_node.m_DurableMax,false);
			c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
			if(t_form!=null){
				if(bb_std_lang.as(c_sInfoBuilding.class,t_form).m_focusCx==m_cx){
					if(bb_std_lang.as(c_sInfoBuilding.class,t_form).m_focusCy==m_cy){
						bb_std_lang.as(c_sInfoBuilding.class,t_form).p_OnUpdateBuilding2(0,0);
					}
				}
			}
		}
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(-1,m_cx,m_cy);
		}
		return 0;
	}

	/**
	 * Unlinks a world node from its owner's territories and from the map. The loaded world scene
	 * then shows the tile as empty.
	 */
	public final int p_RemoveWorldMapNode(int m_posId,int m_cx,int m_cy){
		int t_Pos=bb_sg_gamecity.g_CPos2PosId(m_cx,m_cy);
		c_Node26 t_f_node=this.m_WorldNodeMap.p_FindNode2(t_Pos);
		if(t_f_node!=null){
			c_sWorldNode t_node=t_f_node.p_Value();
			c_Node29 t_plNode=this.m_PlayerMap.p_FindNode2(t_node.m_OwnerId);
			if(t_plNode!=null){
				t_plNode.p_Value().p_DelTerritory(t_Pos);
			}
			this.m_WorldNodeMap.p_RemoveNode5(t_f_node);
		}
		if(GameGlobals.g_game.m_gameSceneId==7 && GameGlobals.g_game.m_gameScene.m_isLoaded==true){
			bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateTerritory(m_cx,m_cy,-1,0,0,0,-1,-1,false);
		}
		return 0;
	}

	/**
	 * Returns true only when m_bShare is set and a full update arrived within 60000 ticks, meaning
	 * cached data may be used. A request within 15000 ticks of the last one returns false without
	 * sending. Otherwise it requests heroes, properties and groups and returns false.
	 */
	public final boolean p_RequestArmyGroup(boolean m_bShare){
		int t_nowTick=NativeTime.GetTickCount();
		if(this.m_armyGroupsRequestTick>0){
			if(t_nowTick<this.m_armyGroupsRequestTick+15000){
				return false;
			}
		}
		if(m_bShare==true && this.m_armyGroupsUpdateTick>0){
			if(t_nowTick<this.m_armyGroupsUpdateTick+60000){
				return true;
			}
		}
		this.m_CardsBag.p_RequestHeros(true);
		GameGlobals.g_gamenet.p_SendGetProperty("BuyArmyGroupCount,CityDefender,AutoDraft",true,false);
		GameGlobals.g_gamenet.p_SendGetArmyGroups();
		this.m_armyGroupsRequestTick=t_nowTick;
		return false;
	}

	/**
	 * Enemy warnings use the enemy container at (-1,-1), created when first needed; the container
	 * decides whether to send.
	 */
	public final boolean p_RequestEnemyWarn(){
		c_sTerrainArmyGroups t_armys=this.p_FindTerrainArmys(-1,-1,1);
		if(t_armys==null){
			int t_posId=bb_sg_gamecity.g_CPos2PosId(-1,-1);
			t_armys=(new c_sTerrainArmyGroups()).m_sTerrainArmyGroups_new();
			t_armys.p_Init16(1,-1,-1);
			this.m_TerrainEnemyMap.p_Add12(t_posId,t_armys);
		}
		return t_armys.p_RequestUpdate();
	}

	/**
	 * With no mail yet, page 1 is requested; otherwise only mails after m_lastID are asked for.
	 */
	public final int p_RequestMail(){
		if(this.m_emailMap.m_lastID==0){
			GameGlobals.g_gamenet.p_SendReceiveMail(1);
			return 0;
		}
		GameGlobals.g_gamenet.p_SendReceiveLastMail(GameGlobals.g_gamecity.m_emailMap.m_lastID);
		return 0;
	}

	/**
	 * The own character needs no request and returns true. Other players are created when unknown
	 * before their own request logic runs.
	 */
	public final boolean p_RequestPlayerBaseInfo(int m_playerId,boolean m_updateNow){
		if(m_playerId==GameGlobals.g_gamenet.m_CharacterId){
			return true;
		}
		c_sPlayer t_player=this.p_FindPlayer(m_playerId);
		if(t_player==null){
			t_player=(new c_sPlayer()).m_sPlayer_new(m_playerId);
			GameGlobals.g_gamecity.m_PlayerMap.p_Add9(m_playerId,t_player);
		}
		return t_player.p_RequestInfoUpdate(m_updateNow);
	}

	/**
	 * A known name is refreshed through its player. An unknown name gets a new player under the
	 * next negative temporary id, and the counter moves down.
	 */
	public final boolean p_RequestPlayerBaseInfoByName(String m_name,boolean m_updateNow){
		boolean t_ret=false;
		c_sPlayer t_player=this.p_FindPlayerByName(m_name);
		if(t_player!=null){
			t_ret=t_player.p_RequestInfoUpdateByName(m_name,m_updateNow);
			return t_ret;
		}
		int t_playerId=this.m_playerUnknownTag;
		this.m_playerUnknownTag-=1;
		t_player=(new c_sPlayer()).m_sPlayer_new(t_playerId);
		GameGlobals.g_gamecity.m_PlayerMap.p_Add9(t_playerId,t_player);
		t_ret=t_player.p_RequestInfoUpdateByName(m_name,m_updateNow);
		return t_ret;
	}

	/**
	 * Gets or creates the terrain container for the position and kind (1 for enemy, any other
	 * value for friend), and then lets it decide whether to request.
	 */
	public final boolean p_RequestTerrainArmy(int m_cx,int m_cy,int m_kind){
		c_sTerrainArmyGroups t_armys=this.p_FindTerrainArmys(m_cx,m_cy,m_kind);
		if(t_armys==null){
			int t_posId=bb_sg_gamecity.g_CPos2PosId(m_cx,m_cy);
			t_armys=(new c_sTerrainArmyGroups()).m_sTerrainArmyGroups_new();
			t_armys.p_Init16(m_kind,m_cx,m_cy);
			if(m_kind==1){
				this.m_TerrainEnemyMap.p_Add12(t_posId,t_armys);
			}else{
				this.m_TerrainFriendMap.p_Add12(t_posId,t_armys);
			}
		}
		return t_armys.p_RequestUpdate();
	}

	/**
	 * Adds a list item for the mail at the front of an open mail form's list, using the running
	 * index, and reloads the list. Nothing happens outside scenes 6 and 7.
	 */
	public final int p_SetEmailItem(c_sEmail m_email){
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
			if(t_form!=null){
				c_sLv2EmailForm t_mailform=bb_std_lang.as(c_sLv2EmailForm.class,t_form);
				c_sEmailItem t_item=(new c_sEmailItem()).m_sEmailItem_new();
				t_item.m_id=m_email.m_id;
				t_item.m_index=this.m_emailIndex;
				t_item.p_Init81(t_mailform,m_email,this.m_emailIndex,m_email.m_id);
				t_mailform.m_emailItemList.p_AddFirst8(t_item);
				this.m_emailIndex+=1;
				t_mailform.p_reloadEmailList();
			}
		}
		return 0;
	}

	/**
	 * Resigning passes the leader post: the member named m_name goes from post 1 to 2 and
	 * m_otherName from 2 to 1. The own GuildClass follows, and the member view redraws when its
	 * state is 2.
	 */
	public final int p_SetGDEMISE(String m_name,String m_otherName,c_sLv2UnionForm m_form){
		boolean t_isShow=false;
		c_Enumerator25 t_eu=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_MemberInfo t_member=t_eu.p_NextObject();
			if(t_member.m_Name.compareTo(m_name)==0){
				if(t_member.m_Post==1){
					t_member.m_Post=2;
					t_isShow=true;
				}
				if(t_member.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",2,0);
				}
			}else{
				if(t_member.m_Name.compareTo(m_otherName)==0){
					if(t_member.m_Post==2){
						t_member.m_Post=1;
						t_isShow=true;
					}
					if(t_member.m_pId==GameGlobals.g_gamenet.m_CharacterId){
						GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",1,0);
					}
				}
			}
		}
		if(m_form!=null && t_isShow==true){
			if(m_form.m_nowState==2){
				m_form.p_ShowMember();
			}
		}
		return 0;
	}

	/**
	 * Demotes the named member from post 2 to 3 and sets the own GuildClass to 3 when the member
	 * is the own character.
	 */
	public final int p_SetGDOWN(String m_name,c_sLv2UnionForm m_form){
		boolean t_isShow=false;
		c_Enumerator25 t_eu=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_MemberInfo t_member=t_eu.p_NextObject();
			if(t_member.m_Name.compareTo(m_name)==0){
				if(t_member.m_Post==2){
					t_member.m_Post=3;
					t_isShow=true;
				}
				if(t_member.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",3,0);
				}
			}
		}
		if(m_form!=null && t_isShow==true){
			if(m_form.m_nowState==2){
				m_form.p_ShowMember();
			}
		}
		return 0;
	}

	/**
	 * Removes the named member. If it is the own character, the whole list is cleared and GuildId
	 * set to 0 instead.
	 */
	public final int p_SetGQUIT(String m_name,c_sLv2UnionForm m_form){
		boolean t_isShow=false;
		c_Enumerator25 t_eu=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_MemberInfo t_member=t_eu.p_NextObject();
			if(t_member.m_Name.compareTo(m_name)==0){
				// If the own character quit, the local guild membership is cleared and the form
				// is not refreshed.
				if(t_member.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GuildMemberList.p_Clear2();
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildId",0,0);
					return 0;
				}
				GameGlobals.g_gamecity.m_GuildMemberList.p_Remove24(t_member);
				t_isShow=true;
			}
		}
		if(m_form!=null && t_isShow==true){
			if(m_form.m_nowState==2){
				m_form.p_ShowMember();
			}
		}
		return 0;
	}

	/**
	 * Promotes the named member from post 3 to 2 and sets the own GuildClass to 2 when the member
	 * is the own character.
	 */
	public final int p_SetGUP(String m_name,c_sLv2UnionForm m_form){
		boolean t_isShow=false;
		c_Enumerator25 t_eu=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_MemberInfo t_member=t_eu.p_NextObject();
			if(t_member.m_Name.compareTo(m_name)==0){
				if(t_member.m_Post==3){
					t_member.m_Post=2;
					t_isShow=true;
				}
				if(t_member.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					GameGlobals.g_gamecity.m_GameProperty.p_SetIntValue("GuildClass",2,0);
				}
			}
		}
		if(m_form!=null && t_isShow==true){
			if(m_form.m_nowState==2){
				m_form.p_ShowMember();
			}
		}
		return 0;
	}

	/**
	 * Fills the display fields of a mail: a system sender name when none is given, a title by
	 * kind, and a relative receive time.
	 */
	public final int p_SetMailInfo(c_sEmail m_email){
		if(m_email.m_addresser.compareTo("NULL")==0 || m_email.m_addresser.compareTo("")==0){
			m_email.m_addresser=GameGlobals.g_langmgr.p_Get3("UI","Email","SystemName",false);
		}
		if(m_email.m_mailKind==1000){
			m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1000","Title",false);
		}else{
			if(m_email.m_mailKind==1001){
				m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1001","Title",false);
			}else{
				if(m_email.m_mailKind==1004){
					m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1004","Title",false);
					// Battle kinds with a result put the result text into {RES}. A found army puts
					// its 1-based number into {VAL}, and no army id removes the flag placeholder.
					if(m_email.m_result!=0){
						m_email.m_title=bb_std_lang.replace(m_email.m_title,"{RES}",GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+String.valueOf(m_email.m_result),false));
						if(m_email.m_armyId!=0){
							c_sArmyGroup t_army=this.p_FindArmyGroupById(m_email.m_armyId);
							if(t_army!=null){
								m_email.m_title=bb_std_lang.replace(m_email.m_title,"{VAL}",String.valueOf(t_army.m_index+1));
								m_email.m_title=GameGlobals.g_gameconfig.p_TextImageApply(m_email.m_title,"");
							}
						}else{
							m_email.m_title=bb_std_lang.replace(m_email.m_title,"{img:FLAG{VAL}}","");
						}
					}
				}else{
					if(m_email.m_mailKind==1003){
						m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1003","Title",false);
						if(m_email.m_result!=0){
							m_email.m_title=bb_std_lang.replace(m_email.m_title,"{RES}",GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+String.valueOf(m_email.m_result),false));
							if(m_email.m_armyId!=0){
								c_sArmyGroup t_army2=this.p_FindArmyGroupById(m_email.m_armyId);
								if(t_army2!=null){
									m_email.m_title=bb_std_lang.replace(m_email.m_title,"{VAL}",String.valueOf(t_army2.m_index+1));
									m_email.m_title=GameGlobals.g_gameconfig.p_TextImageApply(m_email.m_title,"");
								}
							}else{
								m_email.m_title=bb_std_lang.replace(m_email.m_title,"{img:FLAG{VAL}}","");
							}
						}
					}else{
						if(m_email.m_mailKind==1002){
							m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1002","Title",false);
							if(m_email.m_armyId!=0){
								c_sArmyGroup t_army3=this.p_FindArmyGroupById(m_email.m_armyId);
								if(t_army3!=null){
									m_email.m_title=bb_std_lang.replace(m_email.m_title,"{VAL}",String.valueOf(t_army3.m_index+1));
									m_email.m_title=GameGlobals.g_gameconfig.p_TextImageApply(m_email.m_title,"");
								}
							}else{
								m_email.m_title=bb_std_lang.replace(m_email.m_title,"{img:FLAG{VAL}}","");
							}
						}else{
							if(m_email.m_mailKind==1102){
								m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1102","Title",false);
							}else{
								if(m_email.m_mailKind==1006){
									m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1006","Title",false);
								}else{
									if(m_email.m_mailKind==1005){
										m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1005","Title",false);
									}else{
										if(m_email.m_mailKind==1007){
											m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1007","Title",false);
										}else{
											if(m_email.m_mailKind==1101){
												m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1101","Title",false);
											}else{
												if(m_email.m_mailKind==1103){
													m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","1103","Title",false);
												}else{
													if(m_email.m_mailKind==2003){
														m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","2003","Title",false);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Kinds 2001 and 2002 always take their fixed titles, replacing the title parsed from the
		// mail.
		if(m_email.m_mailKind==2001){
			m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","2001","Title",false);
		}
		if(m_email.m_mailKind==2002){
			m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","2002","Title",false);
		}
		// Receive time in seconds picks a label: up to 10, up to 60, minutes up to 3600, hours up
		// to 86400, then days. Example: 7200 shows 2 with the hours label.
		if(m_email.m_receiveTime_Int<=10){
			m_email.m_receiveTime=GameGlobals.g_langmgr.p_Get3("UI","PVP","lbReportTime2",false);
		}else{
			if(m_email.m_receiveTime_Int<=60){
				m_email.m_receiveTime=GameGlobals.g_langmgr.p_Get3("UI","PVP","lbReportTime3",false);
			}else{
				if(m_email.m_receiveTime_Int<=3600){
					m_email.m_receiveTime=String.valueOf(m_email.m_receiveTime_Int/60)+GameGlobals.g_langmgr.p_Get3("UI","PVP","lbReportTime4",false);
				}else{
					if(m_email.m_receiveTime_Int<=86400){
						m_email.m_receiveTime=String.valueOf(m_email.m_receiveTime_Int/3600)+GameGlobals.g_langmgr.p_Get3("UI","PVP","lbReportTime5",false);
					}else{
						m_email.m_receiveTime=String.valueOf(m_email.m_receiveTime_Int/86400)+GameGlobals.g_langmgr.p_Get3("UI","PVP","lbReportTime6",false);
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Creates or updates a hero of another player's army, filling rarity and army type from its
	 * config and setting EP to the configured maximum.
	 */
	public final int p_UpdatePlayerHero(int m_Id,int m_ArmyGroupId,int m_NameId,int m_Level,int m_ArmyNum,int m_idx){
		c_sHero t_hero=this.p_FindPlayerHero(m_Id);
		if(t_hero==null){
			t_hero=(new c_sHero()).m_sHero_new();
			this.m_PlayerHeroMap.p_Add10(m_Id,t_hero);
		}
		t_hero.m_Id=m_Id;
		t_hero.m_ArmyGroupId=m_ArmyGroupId;
		t_hero.m_NameId=m_NameId;
		t_hero.m_Level=m_Level;
		t_hero.m_ArmyNum=m_ArmyNum;
		t_hero.m_cfg=GameGlobals.g_gameconfig.p_GetHeroCfg(t_hero.m_NameId);
		t_hero.m_Rare=t_hero.m_cfg.m_Rare;
		t_hero.m_ArmyId=t_hero.m_cfg.m_ArmyId;
		t_hero.m_EP=GameGlobals.g_gameconfig.m_HeroEPToplimit;
		// A non-negative m_idx also puts the hero into that slot of its army.
		// p_OnUpdatePlayerArmyHeros fills slots itself.
		if(m_idx>=0){
			c_sArmyGroup t_armyGroup=this.p_FindPlayerArmy(m_ArmyGroupId);
			if(t_armyGroup!=null){
				t_armyGroup.m_heroIds[m_idx]=m_Id;
			}
		}
		return 0;
	}

	/**
	 * Gets or creates the terrain container, stores the army through p_OnUpdatePlayerArmy, and
	 * tells the container the army id.
	 */
	public final int p_UpdateTerrainArmy(int m_cx,int m_cy,int m_kind,int m_id,int m_name,int m_num,int m_leve,int m_state,int m_wait,String m_ownerName,int m_ownerId){
		int t_pos=bb_sg_gamecity.g_CPos2PosId(m_cx,m_cy);
		c_sTerrainArmyGroups t_air=this.p_FindTerrainArmys(m_cx,m_cy,m_kind);
		if(t_air==null){
			t_air=(new c_sTerrainArmyGroups()).m_sTerrainArmyGroups_new();
			if(m_kind==1){
				this.m_TerrainEnemyMap.p_Add12(t_pos,t_air);
			}else{
				this.m_TerrainFriendMap.p_Add12(t_pos,t_air);
			}
		}
		// The arguments go on by position, so m_name fills p_OnUpdatePlayerArmy's group parameter,
		// m_num its state, and so on in order.
		this.p_OnUpdatePlayerArmy(m_id,m_name,m_num,m_leve,m_state,m_wait,m_ownerName,m_ownerId);
		t_air.p_OnUpdateArmy(m_id);
		return 0;
	}

	/**
	 * Updates the collect node with these coordinates or appends a new one, and returns
	 * p_SetInfo2's result. m_show adds it to the world collect view in scene 7.
	 */
	public final boolean p_collectListAdd(int m_cx,int m_cy,int m_kind,String m_name,boolean m_show){
		c_sCollectNode t_node=this.p_collectListFind(m_cx,m_cy);
		if(t_node==null){
			t_node=(new c_sCollectNode()).m_sCollectNode_new();
			this.m_collectList.p_AddLast27(t_node);
		}
		boolean t_ret=t_node.p_SetInfo2(m_cx,m_cy,m_kind,m_name);
		if(m_show==true){
			if(GameGlobals.g_game.m_gameSceneId==7){
				bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView.p_AddItem3(m_cx,m_cy,t_node.m_des,true);
			}
		}
		return t_ret;
	}

	/**
	 * Removes every collect node at these coordinates, not only the first one.
	 */
	public final int p_collectListDel(int m_cx,int m_cy){
		c_Enumerator24 t_eu=this.m_collectList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_sCollectNode t_node=t_eu.p_NextObject();
			if(t_node.m_cx==m_cx){
				if(t_node.m_cy==m_cy){
					this.m_collectList.p_Remove23(t_node);
				}
			}
		}
		return 0;
	}

	/**
	 * Returns the first collect node at these coordinates, or null.
	 */
	public final c_sCollectNode p_collectListFind(int m_cx,int m_cy){
		c_Enumerator24 t_eu=this.m_collectList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_sCollectNode t_node=t_eu.p_NextObject();
			if(t_node.m_cx==m_cx){
				if(t_node.m_cy==m_cy){
					return t_node;
				}
			}
		}
		return null;
	}
}
