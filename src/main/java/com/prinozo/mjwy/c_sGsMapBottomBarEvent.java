/*
 * Routes animation-end and click callbacks from the map's bottom bar to game actions, picking the
 * branch by each object's numeric id or, for clicks, by its name. Every animation handler starts
 * the next transition from inside the end callback, so effects chain themselves until a branch
 * stops starting one. Clicks are first reported to the guide manager, then either open a form,
 * jump elsewhere, change scene or toggle the bottom bar's expanded state. The scene is read from
 * the global game and cast to the map, world or city scene according to the current scene id.
 */
package com.prinozo.mjwy;

class c_sGsMapBottomBarEvent extends c_sCallback
{
	/**
	 * Bottom and top bars this callback acts on; click handling dereferences both without a null
	 * check, so they must be set before clicks arrive.
	 */
	c_sGsMapBottomBar m_bottomBar=null;
	c_sGsMapTopBar m_topBar=null;
	/**
	 * Number of blink steps done so far; one counter serves every object with id 202.
	 */
	int m_twinkleCount=0;
	public final c_sGsMapBottomBarEvent m_sGsMapBottomBarEvent_new()
	{
		super.m_sCallback_new();
		return this;
	}
	@Override
	public final int p_OnTransColorEnd(c_sObject sobj){
		// The object's name holds the next colour ("0" means go white, "1" means go red); after
		// three chained steps the counter resets and no transition starts, so the blinking stops
		// until something starts it again.
		if(sobj.m_id==202){
			if(m_twinkleCount==3){
				m_twinkleCount=0;
			}else{
				if(sobj.m_name.compareTo("0")==0){
					sobj.p_TransColor2(bb_color.g_Colors.p_White(), 500);
					sobj.m_name="1";
				}else{
					sobj.p_TransColor2(bb_color.g_Colors.p_Red(), 500);
					sobj.m_name="0";
				}
				m_twinkleCount+=1;
			}			
		}else if(sobj.m_id==205){
			// Pulses only when the colour ends at exact white: the name holds how many warn pulses
			// remain. For example, name "2" goes white→warn (name "1")→white→warn (name "0")→white
			// and then stops. A name that is not a number makes parseInt throw.
			if(sobj.m_color.m_r==255 && sobj.m_color.m_g==255 && sobj.m_color.m_b==255){					
				int num=Integer.parseInt(sobj.m_name.trim());
				if(num>0){
					sobj.p_TransColor2(GameGlobals.g_gameconfig.m_warnColor, 150);
					sobj.p_SetName(String.valueOf(num-1));
				}
			}else{
				sobj.p_TransColor2(bb_color.g_Colors.p_White(), 150);
			}					
		}
		return 0;
	}
	@Override
	public final int p_OnTransRotationEnd(c_sObject sobj){
		if(sobj.m_id==208){
			// Snaps back to 0 at once, then spins a full turn over 2000 ms; as this runs on every
			// rotation end, the spin repeats with no end.
			sobj.p_TransRotation2(0, 0);
			sobj.p_TransRotation2(360, 2000);
		}
		return 0;
	}
	@Override
	public final int p_OnTransMoveEnd(c_sObject sobj){
		if(sobj.m_id==206){
			// Once the move ends, the notice flag is raised and the top bar hides its main chat
			// background and refreshes its notice display.
			if(GameGlobals.g_gamecity!=null && GameGlobals.g_gamecity.m_ChatMgr!=null){
				GameGlobals.g_gamecity.m_ChatMgr.m_pcNoticeFlag=true;
			}
			if(m_topBar!=null){
				m_topBar.m_mainChatBg.p_Hidden();
				m_topBar.p_UpdatePcNotcice();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTransAlphaEnd(c_sObject sobj){
		if(sobj.m_id==204){			
			// Alpha toggles between fully opaque and fully clear on each end; only an exact 1
			// counts as opaque, so any other value fades in. Id 204 toggles every 150 ms, id 209
			// every 1000 ms.
			if(sobj.m_color.m_a==1){
				sobj.p_TransAlpha2(0, 150);
			}else{
				sobj.p_TransAlpha2(1, 150);
			}
		}
		if(sobj.m_id==209){
			if(sobj.m_color.m_a==1){
				sobj.p_TransAlpha2(0, 1000);
			}else{
				sobj.p_TransAlpha2(1, 1000);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnClick(c_sObject sobj,int x,int y,int button){
		// The guide manager sees every click before any branch runs, including clicks that no
		// branch handles.
		GameGlobals.g_gamecity.m_GuideMgr.p_OnBottomBarClick(sobj, x, y, button);
		// Returns 1 when the click was handled and 0 when no id or name matched.
		if(sobj.m_id==201){
			m_topBar.p_SwitchValueMode();
			return 1;
		}else{
			String name=sobj.m_name;
			if(name.compareTo("btHead")==0){
				c_sInfoPlayerForm f=new c_sInfoPlayerForm().m_sInfoPlayerForm_new();
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,GameGlobals.g_langmgr.p_Get3("UI", "InfoPlayer", "Title", false),1.0f,130,"lv2_bg_0001.png",3480608,false);
				f.m_playerId=GameGlobals.g_gamenet.m_CharacterId;
				return 1;
			}else if(name.compareTo("btBottomSwitch")==0){
				// Collapsing first closes any open pop-up views and clears their toggle buttons;
				// expanding skips this.
				if(m_bottomBar.m_IsExpand){
					//关闭所有弹出视图,恢复所有按钮状态
					c_sBuildingListView buildingView=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_buildingListView;
					if(buildingView.m_isExpand){
						buildingView.p_Close();
						bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_btBuildingList.m_checked=false;
						bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_btBuildingList.p__FadeToNormal();
					}
					// Scene id 7 casts the scene to the world scene and id 6 to the city scene;
					// only those scenes get their own view closed.
					if(GameGlobals.g_game.m_gameSceneId==7){
						c_sCollectListView collectView=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_collectListView;
						if(collectView.m_isExpand){
							collectView.p_Close();
							bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_btCollect.m_checked=false;
							bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_btCollect.p__FadeToNormal();
						}
					}else if(GameGlobals.g_game.m_gameSceneId==6){
						c_SettingPanel setPanel=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_setPanel;
						if(setPanel.m_openFlag){
							setPanel.p_ClosePanel();
						}
					}
				}
				// After the flip, the main buttons are updated, the switch is rebuilt and the chat
				// panel, if present, is told the new expanded state.
				m_bottomBar.m_IsExpand=!m_bottomBar.m_IsExpand;
				m_bottomBar.p_SysMainBtnUpdate(-1);
				bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_ReCreateSwitch(0, 0);

				c_sPcChatPanel chatPanel=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.m_chatPanel;
				if(chatPanel!=null){
					chatPanel.p_OnMainIconsExpand(m_bottomBar.m_IsExpand);
				}
				return 1;
			}else if(name.compareTo("btCity")==0){
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
				GameGlobals.g_game.p_ChangeScene(6,-1,-1);
				return 1;
			}else if(name.compareTo("btWorld")==0){
				GameGlobals.g_game.m_gameScene.p_SetActivityIndicator(true, 0.5f);
				GameGlobals.g_game.p_ChangeScene(7,-1,-1);
				return 1;
			}else if(name.compareTo("btTask")==0){
				GameGlobals.g_game.p_AssistJump2(0, 18, -1, -1, null);
				return 1;
			}else if(name.compareTo("btGem")==0){
				GameGlobals.g_game.p_AssistJump2(0, 4, -1, -1, null);
				return 1;
			}else if(name.compareTo("btArmyGroup")==0){
				c_sArmyGroupForm f=new c_sArmyGroupForm().m_sArmyGroupForm_new();
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"集团军.....看不见我看不见我",1.0f,130,"lv2_bg_0001.png",3480608,false);
				return 1;
			}else if(name.compareTo("btCardBag")==0){
				GameGlobals.g_game.p_AssistJump2(0, 1, -1, -1, null);
				return 1;
			}else if(name.compareTo("btRank")==0){
				c_sLv2RankForm f=new c_sLv2RankForm().m_sLv2RankForm_new();
				f.m_playerId=GameGlobals.g_gamenet.m_CharacterId;
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"排行榜",1.0f,130,"lv2_bg_0001.png",3480608,false);
				return 1;
			}else if(name.compareTo("btInstance")==0){
				GameGlobals.g_game.p_AssistJump2(0, 14, -1, -1, null);
				return 1;
			}else if(name.compareTo("btShop")==0){
				c_sShopForm f=new c_sShopForm().m_sShopForm_new();
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"商店",1.0f,194,"lv2_bg_0001.png",3480608,false);
				return 1;
			}else if(name.compareTo("btWeal")==0){
				c_sEveryDayWealForm f=new c_sEveryDayWealForm().m_sEveryDayWealForm_new();
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"福利",1.0f,194,"lv2_bg_0001.png",3480608,false);
				return 1;
			}else if(name.compareTo("btActive")==0){
				c_sEveryDayActiveForm f=new c_sEveryDayActiveForm().m_sEveryDayActiveForm_new();
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"活动",1.0f,194,"lv2_bg_0001.png",3480608,false);
				return 1;
			}else if(name.compareTo("btActivities")==0){
				c_sActivitiesForm f=new c_sActivitiesForm().m_sActivitiesForm_new();
				f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"精彩活动",1.0f,194,"lv2_bg_0001.png",3480608,false);
				return 1;
			}else if(name.compareTo("btUnion")==0){
				//cd中
				int temp = GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildQuitCDTime");
				// Remaining cool-down in seconds is the stored value negated minus the whole
				// seconds since it was last updated; for example a stored -300 with 100000 ms
				// elapsed gives 300-100=200, so the message shows 200 seconds.
				int r = -temp-(NativeTime.GetTickCount()-GameGlobals.g_gamecity.m_GameProperty.p_GetUpdateTick("GuildQuitCDTime"))/1000;
				if(r>0){
					String text=GameGlobals.g_langmgr.p_Get3("UI", "Guild", "lbGuildQuitCDTime", false);
					String str=GameGlobals.g_game.p_Sec2TimeString(r,false);
					text=bb_std_lang.replace(text,"{TIME}",str);
					GameGlobals.g_game.m_gameScene.p_ShowMessage(text, 2000,0,100);
				}else{
					// A guild id of 0 shows the create-or-join box with a cancel button; any other
					// id opens the union form.
					if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") == 0){
						c_sCreateOrJoinMsgBoxEvent en=new c_sCreateOrJoinMsgBoxEvent().m_sCreateOrJoinMsgBoxEvent_new();
						c_sCreateUnionBox box=bb_std_lang.as(c_sCreateUnionBox.class,GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sCreateUnionBox().m_sCreateUnionBox_new(),en,0));
						box.p_CreateCancelButton("btCancel",72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Cancel", false), null, 0, 0);
						box.p_initBoxInfo();
						box.p_Show();
					}else{
						c_sLv2UnionForm f=new c_sLv2UnionForm().m_sLv2UnionForm_new(-1,-1);
						f.p_Init22(bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_overlayView,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,"联盟",1.0f,194,"lv2_bg_0001.png",3480608,false);
					}
				}
					
				return 1;
			}else if(name.compareTo("btBuyCP")==0){
				GameGlobals.g_game.m_market.p_OpenCPMarket(null);
				return 1;
			}else if(name.compareTo("TEST")==0){
				// Counted as handled but does nothing.
				return 1;
			}
		}
		return 0;
	}
}
