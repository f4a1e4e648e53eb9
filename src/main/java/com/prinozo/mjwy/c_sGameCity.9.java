package com.prinozo.mjwy;

class c_sGameCity{
	c_sEmailMap m_emailMap=(new c_sEmailMap()).m_sEmailMap_new();
	c_IntMap3 m_BuildingMap=(new c_IntMap3()).m_IntMap_new();
	c_IntMap3 m_TerritoryMap=(new c_IntMap3()).m_IntMap_new();
	c_IntMap4 m_WorldNodeMap=(new c_IntMap4()).m_IntMap_new();
	c_IntMap7 m_PlayerMap=(new c_IntMap7()).m_IntMap_new();
	// Temporary negative ids for players that are only known by name so far
	int m_playerUnknownTag=-1;
	c_IntMap8 m_PlayerHeroMap=(new c_IntMap8()).m_IntMap_new();
	c_IntMap10 m_TerrainFriendMap=(new c_IntMap10()).m_IntMap_new();
	c_IntMap10 m_TerrainEnemyMap=(new c_IntMap10()).m_IntMap_new();
	int m_armyGroupsUpdateTick=0;
	c_sBag m_CardsBag=(new c_sBag()).m_sBag_new();
	c_List27 m_collectList=new c_List27().m_List_new();
	int m_armyGroupsRequestTick=0;
	int m_emailIndex=0;
	/**
	 * A negative location is rejected with an error. A location with no building is silently
	 * ignored.
	 */
	public final int p_RemoveCityBuilding(int m_lod){
		if(m_lod<0){
			bb_std_lang.error("！！！！！error。。。remove citybuilding lod="+String.valueOf(m_lod));
			return 0;
		}
		c_Node25 t_n=this.m_BuildingMap.p_FindNode2(m_lod);
		if(t_n==null){
			return 0;
		}
		// Clear the building's in-city info before it leaves the map. Pending build timers for the
		// location are dropped next.
		bb_std_lang.as(c_sBuildingObj.class,t_n.p_Value()).p_UpdateInfoInCity(-1,-1,-1,-1);
		this.m_BuildingMap.p_RemoveNode4(t_n);
		GameGlobals.g_timemgr.p_DelBuildEvent(m_lod,-1,-1);
		if(GameGlobals.g_game.m_gameSceneId==6){
			bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene);
			c_sCityMap t_map=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_gamemap;
			c_sPoint t_po=t_map.p_GetBuildPosByLoc(m_lod);
			// Scene 6 is the city scene. Clear its cache and waiting state only if a cache entry
			// exists at the building's position.
			if(t_map.p_CacheFind(3,t_po.m_x,t_po.m_y)!=null){
				t_map.p_CacheAdd(3,t_po.m_x,t_po.m_y,-1,false);
				t_map.p_SetWaitingState(t_po.m_x,t_po.m_y,false,0);
			}
			c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(10,true);
			if(t_form!=null){
				// Refresh the info form only when it is focused on the removed location.
				if(bb_std_lang.as(c_sInfoBuilding.class,t_form).m_focusLocId==m_lod){
					bb_std_lang.as(c_sInfoBuilding.class,t_form).p_OnUpdateBuilding2(0,0);
				}
			}
		}
		// Both scene 6 and scene 7 are handled through c_sGsMap, so the building list is shared by
		// city and world.
		if(GameGlobals.g_game.m_gameSceneId==7 || GameGlobals.g_game.m_gameSceneId==6){
			bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_buildingListView.p_DelItem2(m_lod,-1,-1);
		}
		return 0;
	}
	/**
	 * The territory entry stays in m_TerritoryMap. Only NameId, Level and WaitingTime are reset,
	 * and the map view is redrawn with those reset values plus the kept state and durability.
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
	public final int p_RemoveWorldMapNode(int m_posId,int m_cx,int m_cy){
		// The key is rebuilt from cx/cy. m_posId is not read.
		int t_Pos=bb_sg_gamecity.g_CPos2PosId(m_cx,m_cy);
		c_Node26 t_f_node=this.m_WorldNodeMap.p_FindNode2(t_Pos);
		if(t_f_node!=null){
			c_sWorldNode t_node=t_f_node.p_Value();
			c_Node29 t_plNode=this.m_PlayerMap.p_FindNode2(t_node.m_OwnerId);
			// Detach the territory from its owner before dropping the node, while OwnerId is still
			// reachable.
			if(t_plNode!=null){
				t_plNode.p_Value().p_DelTerritory(t_Pos);
			}
			this.m_WorldNodeMap.p_RemoveNode5(t_f_node);
		}
		// The world view is cleared even when no node was stored for this position, but only once
		// the scene has finished loading.
		if(GameGlobals.g_game.m_gameSceneId==7 && GameGlobals.g_game.m_gameScene.m_isLoaded==true){
			bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_OnUpdateTerritory(m_cx,m_cy,-1,0,0,0,-1,-1,false);
		}
		return 0;
	}
	/**
	 * Throttled refresh. Returns false if a request went out within the last 15000 ticks, so
	 * nothing is resent. With m_bShare, returns true if an update arrived within the last 60000
	 * ticks, meaning cached groups may be used as they are. Otherwise it sends the requests and
	 * returns false. Example: a request at tick 100000 blocks resends until tick 115000.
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
		// Stamp only after sending, so calls that return early never push the throttle window
		// forward.
		this.m_armyGroupsRequestTick=t_nowTick;
		return false;
	}
	public final boolean p_RequestEnemyWarn(){
		// The enemy warning uses the fixed position (-1,-1) with kind 1. It shares that key in
		// m_TerrainEnemyMap with p_RequestTerrainArmy(-1,-1,1).
		c_sTerrainArmyGroups t_armys=this.p_FindTerrainArmys(-1,-1,1);
		if(t_armys==null){
			int t_posId=bb_sg_gamecity.g_CPos2PosId(-1,-1);
			t_armys=(new c_sTerrainArmyGroups()).m_sTerrainArmyGroups_new();
			t_armys.p_Init16(1,-1,-1);
			this.m_TerrainEnemyMap.p_Add12(t_posId,t_armys);
		}
		return t_armys.p_RequestUpdate();
	}
	public final int p_RequestMail(){
		// A lastID of 0 means no mail has been received yet, so the full list is requested.
		// Otherwise only mail after lastID is fetched.
		if(this.m_emailMap.m_lastID==0){
			GameGlobals.g_gamenet.p_SendReceiveMail(1);
			return 0;
		}
		GameGlobals.g_gamenet.p_SendReceiveLastMail(GameGlobals.g_gamecity.m_emailMap.m_lastID);
		return 0;
	}
	public final boolean p_RequestPlayerBaseInfo(int m_playerId,boolean m_updateNow){
		// The own character is never added to m_PlayerMap here. It counts as already up to date.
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
	public final boolean p_RequestPlayerBaseInfoByName(String m_name,boolean m_updateNow){
		boolean t_ret=false;
		c_sPlayer t_player=this.p_FindPlayerByName(m_name);
		if(t_player!=null){
			t_ret=t_player.p_RequestInfoUpdateByName(m_name,m_updateNow);
			return t_ret;
		}
		// Each name not yet known gets the next negative key (-1, then -2, ...). A later lookup by
		// the same name finds this entry instead of making another.
		int t_playerId=this.m_playerUnknownTag;
		this.m_playerUnknownTag-=1;
		t_player=(new c_sPlayer()).m_sPlayer_new(t_playerId);
		GameGlobals.g_gamecity.m_PlayerMap.p_Add9(t_playerId,t_player);
		t_ret=t_player.p_RequestInfoUpdateByName(m_name,m_updateNow);
		return t_ret;
	}
	public final boolean p_RequestTerrainArmy(int m_cx,int m_cy,int m_kind){
		c_sTerrainArmyGroups t_armys=this.p_FindTerrainArmys(m_cx,m_cy,m_kind);
		if(t_armys==null){
			int t_posId=bb_sg_gamecity.g_CPos2PosId(m_cx,m_cy);
			t_armys=(new c_sTerrainArmyGroups()).m_sTerrainArmyGroups_new();
			t_armys.p_Init16(m_kind,m_cx,m_cy);
			// Kind 1 goes to the enemy map. Every other kind goes to the friend map.
			if(m_kind==1){
				this.m_TerrainEnemyMap.p_Add12(t_posId,t_armys);
			}else{
				this.m_TerrainFriendMap.p_Add12(t_posId,t_armys);
			}
		}
		return t_armys.p_RequestUpdate();
	}
	public final int p_SetEmailItem(c_sEmail m_email){
		if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
			c_sLv2BaseForm t_form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true);
			if(t_form!=null){
				c_sLv2EmailForm t_mailform=bb_std_lang.as(c_sLv2EmailForm.class,t_form);
				c_sEmailItem t_item=(new c_sEmailItem()).m_sEmailItem_new();
				t_item.m_id=m_email.m_id;
				// m_emailIndex advances only while the mail form is open. Items are added first,
				// so the newest mail leads the list.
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
	 * Member m_name goes from post 1 to 2, and m_otherName goes from 2 to 1. The own GuildClass is
	 * set even if the post was already changed.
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
		// Redraw only if a post actually changed and the form is showing members (state 2).
		if(m_form!=null && t_isShow==true){
			if(m_form.m_nowState==2){
				m_form.p_ShowMember();
			}
		}
		return 0;
	}
	public final int p_SetGDOWN(String m_name,c_sLv2UnionForm m_form){
		boolean t_isShow=false;
		c_Enumerator25 t_eu=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_MemberInfo t_member=t_eu.p_NextObject();
			if(t_member.m_Name.compareTo(m_name)==0){
				if(t_member.m_Post==2){
					// Post 2 becomes 3. SetGUP does the reverse.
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
	public final int p_SetGQUIT(String m_name,c_sLv2UnionForm m_form){
		boolean t_isShow=false;
		c_Enumerator25 t_eu=GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator();
		while(t_eu.p_HasNext()){
			c_MemberInfo t_member=t_eu.p_NextObject();
			if(t_member.m_Name.compareTo(m_name)==0){
				// If the own character quit, everything is discarded and the form is not
				// refreshed.
				if(t_member.m_pId==GameGlobals.g_gamenet.m_CharacterId){
					this.p_Discard();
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
	public final int p_SetMailInfo(c_sEmail m_email){
		// Both the text "NULL" and an empty sender are shown as the system sender.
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
					// For kinds 1004 and 1003, a result of 0 leaves {RES} and the army
					// placeholders untouched.
					if(m_email.m_result!=0){
						m_email.m_title=bb_std_lang.replace(m_email.m_title,"{RES}",GameGlobals.g_langmgr.p_Get3("UI","Email","AttackRes_"+String.valueOf(m_email.m_result),false));
						if(m_email.m_armyId!=0){
							c_sArmyGroup t_army=this.p_FindArmyGroupById(m_email.m_armyId);
							if(t_army!=null){
								// The army slot is shown 1-based, so index 0 becomes "1".
								m_email.m_title=bb_std_lang.replace(m_email.m_title,"{VAL}",String.valueOf(t_army.m_index+1));
								m_email.m_title=GameGlobals.g_gameconfig.p_TextImageApply(m_email.m_title,"");
							}
						}else{
							// With no army, the flag image placeholder is removed entirely.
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
													// Unlisted kinds keep whatever title they arrived
													// with.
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
		if(m_email.m_mailKind==2001){
			m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","2001","Title",false);
		}
		if(m_email.m_mailKind==2002){
			m_email.m_title=GameGlobals.g_langmgr.p_Get3("Mail","2002","Title",false);
		}
		// Ages up to 10 and up to 60 use fixed labels. Larger ages are truncated to whole minutes,
		// hours or days, e.g. 150 gives 2 minutes, 7200 gives 2 hours, 90000 gives 1 day.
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
	 * Creates the hero if unknown, then overwrites every field. EP is always reset to the
	 * configured top limit.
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
		// A negative m_idx skips the army slot. Otherwise m_idx must be within m_heroIds.
		if(m_idx>=0){
			c_sArmyGroup t_armyGroup=this.p_FindPlayerArmy(m_ArmyGroupId);
			if(t_armyGroup!=null){
				t_armyGroup.m_heroIds[m_idx]=m_Id;
			}
		}
		return 0;
	}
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
		// The player army is updated before the group records its id.
		this.p_OnUpdatePlayerArmy(m_id,m_name,m_num,m_leve,m_state,m_wait,m_ownerName,m_ownerId);
		t_air.p_OnUpdateArmy(m_id);
		return 0;
	}
	/**
	 * Adds or updates by (cx,cy), so each position has at most one entry. The list view is touched
	 * only in the world scene (7) when m_show is set.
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
	 * Removes every entry at (cx,cy), not just the first.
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
	 * Returns the first entry at (cx,cy), or null if there is none.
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
