/*
 * Base map scene that builds the shared map interface, runs periodic server polling and drives the
 * tutorial guide and a queue of warning banners. p_OnSceneInit creates the event handler,
 * resources, layers, the right-side button column, the top and bottom bars, the menu and the
 * building list. It then calls the overridable no-op hooks p_OnInitMap and p_OnInitUi at fixed
 * points. p_OnSceneLoop refreshes resources, mail, chat and enemy warnings when their intervals
 * have elapsed, and advances the warning banners. p_OnSceneDiscard releases everything in a fixed
 * order and nulls the fields, so the instance is not reused afterwards.
 */
package com.prinozo.mjwy;

class c_sGsMap extends c_sGameScene{
	c_sGsMapBottomBar m_mapBottomBar=new c_sGsMapBottomBar().m_sGsMapBottomBar_new();
	c_sGsMapTopBar m_mapTopBar=new c_sGsMapTopBar().m_sGsMapTopBar_new();
	c_List14 m_rightBtList=new c_List14().m_List_new();
	boolean m_GuideShouldCheck=true;
	c_sGsMapSysResource m_resMgr=null;
	c_sBuildingListView m_buildingListView=new c_sBuildingListView().m_sBuildingListView_new();
	c_sGsMapEvent m_sceneEvent=null;
	c_sSpriteResource m_sceneAniRes=null;
	c_sLayer m_uiView=null;
	c_sLayer m_overlayView=null;
	c_sButton m_btBuildingList=null;
	c_sNumTip m_lbBuildingTip=null;
	c_sButton m_btEmail=null;
	c_sNumTip m_lbEmailTip=null;
	c_sMapMenu m_mapMenu=null;
	c_List50 m_warnEffectList=new c_List50().m_List_new();
	c_List50 m_warnNowList=new c_List50().m_List_new();
	int m_lastTick=0;
	boolean m_GuideTaskShouldGain=false;
	
	public final c_sGsMap m_sGsMap_new(){
		super.m_sGameScene_new();
		return this;
	}
	/**
	 * Only raises a flag; the check itself runs on the next p_OnGuideLoop, so repeated calls in
	 * one frame cause a single check.
	 */
	public final int p_CheckGuide(){
		m_GuideShouldCheck=true;
		return 0;
	}
	@Override public final int p_OnCreate(){
		return 0;
	}
	public final int p_OnGuideCheck(){
		c_sNpcTask task=GameGlobals.g_gamecity.m_TaskMgr.p_CurrentNpcTask();
		if(task==null){
			GameGlobals.g_WriteLog("OnGuideCheck ..........npcTask = Null ");
		}else if(task.m_cfg.m_Effect.length()==0 || task.m_cfg.m_Effect.toUpperCase().compareTo("NULL")==0 || !task.p_Check()){
			GameGlobals.g_WriteLog("OnGuideCheck ..........Effect:" + task.m_cfg.m_Effect);
			if(GameGlobals.g_gamecity.m_GuideMgr.m_focusGuide==null){
				GameGlobals.g_gamecity.m_GuideMgr.p_ShowGuide(task,this,m__overlayLayer,null);
			}
		}else{
			m_GuideTaskShouldGain=true;
			GameGlobals.g_WriteLog("OnGuideCheck ..........GuideTaskShouldGain = True..........");
		}
		return 0;
	}
	public final int p_OnGuideLoop(){
		if(m_GuideShouldCheck){
			p_OnGuideCheck();
			m_GuideShouldCheck=false;
		}
		// Keeps retrying on later loops while neither branch applies, for example when a different
		// form is open. Meanwhile the bottom bar's guide-complete marker is kept visible.
		if(m_GuideTaskShouldGain){
			c_sLv2BaseForm form=p_GetFormByNameId(18,true);
			// Form 18 is treated as the task form; switching to its page 0 clears the flag.
			if(form!=null && bb_std_lang.as(c_sLv2TaskForm.class,form).m_currentPageIdx==0){
				bb_std_lang.as(c_sLv2TaskForm.class,form).p_Change(0);
				m_GuideTaskShouldGain=false;
			}else{
				// Jumps to form 18 only when no form is open, so an open dialog is never covered.
				if(m__formList.p_Count()==0){
					GameGlobals.g_game.p_AssistJump2(0,18,-1,-1,null);
					m_GuideTaskShouldGain=false;
				}
			}
			m_mapBottomBar.p_SetGuideCompleteObjVisible(true);
		}
		return 0;
	}
	public int p_OnInitMap(){
		return 0;
	}
	public int p_OnInitUi(){
		return 0;
	}
	@Override public int p_OnInputFieldGetFocus(xdInputfield __a_e){
		c_sLv2BaseForm _t_Form=GameGlobals.g_game.m_gameScene.p_GetFormByNameId(16,true);
		if(_t_Form!=null){
			bb_std_lang.as(c_sLv2ChatForm.class,_t_Form).p_OnInputFieldGetFocus(__a_e);
		}
		return 0;
	}
	public int p_OnMapSceneBegin(){
		return 0;
	}
	public int p_OnMapSceneDiscard(){
		return 0;
	}
	public int p_OnMapSceneLoop(int __a_tick){
		return 0;
	}
	@Override public int p_OnRender(){
		return 0;
	}
	@Override public final int p_OnSceneBegin(){
		GameGlobals.g_WriteLog("@@@@@OnSceneBegin id:"+String.valueOf(GameGlobals.g_game.m_gameSceneId));
		p_OnMapSceneBegin();
		GameGlobals.g_game.m_battleCfg.p_OnChange2MapScene();
		GameGlobals.g_gamecity.m_GuideMgr.p_OnGameSceneEnter();
		GameGlobals.g_game.m_gameAssist.p_OnChange2MapScene();
		GameGlobals.g_gamecity.p_RequestMail();
		return 0;
	}
	@Override public final int p_OnSceneDiscard(){
		if(m_sceneEvent!=null){
			m_sceneEvent.p_Discard();
			m_sceneEvent=null;
		}
		// Runs before the shared widgets below are released, so an override can still reach them.
		p_OnMapSceneDiscard();
		{
			m_lbBuildingTip.p_Discard();
			m_lbBuildingTip=null;
		}
		m_btBuildingList.p_Discard();
		m_buildingListView.p_Discard();
		m_buildingListView=null;
		m_lbEmailTip.p_Discard();
		m_lbEmailTip=null;
		m_btEmail.p_Discard();
		{
			m_rightBtList.p_Clear2();
			m_rightBtList=null;
		}
		m_mapTopBar.p_Discard();
		m_mapBottomBar.p_Discard();
		m_mapTopBar=null;
		m_mapBottomBar=null;
		if(m_mapMenu!=null){
			m_mapMenu.p_Discard();
			m_mapMenu=null;
		}
		{
			// Sprites in both warning lists are discarded before the lists are cleared, since
			// clearing only drops the references.
			for(c_Enumerator43 _t_iter=m_warnEffectList.p_ObjectEnumerator();_t_iter.p_HasNext();){
				c_sSprite _t_ws=_t_iter.p_NextObject();
				_t_ws.p_Discard();
			}
			m_warnEffectList.p_Clear2();
			m_warnEffectList=null;
		}
		{
			for(c_Enumerator43 _t_iter2=m_warnNowList.p_ObjectEnumerator();_t_iter2.p_HasNext();){
				c_sSprite _t_ws2=_t_iter2.p_NextObject();
				_t_ws2.p_Discard();
			}
			m_warnNowList.p_Clear2();
			m_warnNowList=null;
		}
		if(m_uiView!=null){m_uiView.p_Discard();}
		if(m_overlayView!=null){m_overlayView.p_Discard();}
		if(m_sceneAniRes!=null){
			m_sceneAniRes.p_Discard();
			m_sceneAniRes=null;
		}
		if(m_resMgr!=null){
			m_resMgr.p_Discard();
			m_resMgr=null;
		}
		return 0;
	}
	@Override public final int p_OnSceneInit(){
		GameGlobals.g_WriteLog("........................OnSceneInit...");
		// Must come first: every button and warning sprite below registers m_sceneEvent as its
		// callback. The method is overridable, so a subclass can supply its own handler.
		p_OnSetSceneEvent();
		m_resMgr=new c_sGsMapSysResource().m_sGsMapSysResource_new();
		// The resource manager must be ready before the buttons, which take their images from
		// m_gameSysRes.
		m_resMgr.p_Init2();
		m_sceneAniRes=new c_sSpriteResource().m_sSpriteResource_new2("sheetSceneAni.json");
		{
			m_sceneAniRes.p_AddFrameSet("Walk",600,1,true);
		}
		{
			m_sceneAniRes.p_AddFrameSet("Walksd",601,1,true);
		}
		{
			m_sceneAniRes.p_AddFrameSet("Jianzhu",602,1,true);
		}
		{
			m_sceneAniRes.p_AddFrameSet("Front",603,1,true);
		}
		{
			m_sceneAniRes.p_AddFrameSet("Back",604,1,true);
		}
		{
			m_sceneAniRes.p_AddFrameSet("Zhansun",605,1,true);
		}
		{
			m_sceneAniRes.p_AddFrameSet("BuildLvup",606,1,true);
		}
		p_OnInitMap();
		m_uiView=bb_display.g_Display.p_NewLayer3(this,128);
		m_uiView.p_SetName("uiView");
		m_overlayView=bb_display.g_Display.p_NewLayer3(this,128);
		m_overlayView.p_SetName("overlayView");
		{
			m_btBuildingList=GameGlobals.g_game.p_NewButton2(m_uiView,"btBuildingList",0,0,m_resMgr.m_gameSysRes,384,0,1,null,"",2,null);
			m_btBuildingList.p_SetID(98);
			m_btBuildingList.p_AddCallback(m_sceneEvent);
			m_lbBuildingTip=new c_sNumTip().m_sNumTip_new();
			// Places the number tip at the button's top-right corner. For a 64x64 image,
			// x=32-18=14 and y=-32+6=-26.
			int x=m_btBuildingList.m_normalImage.m_width/2-18;
			int y=-m_btBuildingList.m_normalImage.m_height/2+6;
			m_lbBuildingTip.p_Init25(m_btBuildingList,x,y,0,true,0,0,0);
			p_RightBtListAdd(m_btBuildingList);
		}
		{
			m_btEmail=GameGlobals.g_game.p_NewButton2(m_uiView,"btEmail",0,0,m_resMgr.m_gameSysRes,218,0,1,null,"",0,null);
			m_btEmail.p_SetID(99);
			m_btEmail.p_AddCallback(m_sceneEvent);
			m_lbEmailTip=new c_sNumTip().m_sNumTip_new();
			int x2=m_btEmail.m_normalImage.m_width/2-18;
			int y2=-m_btEmail.m_normalImage.m_height/2+6;
			m_lbEmailTip.p_Init25(m_btEmail,x2,y2,2,false,0,0,GameGlobals.g_gamecity.m_emailMap.p_UnreadCount());
			p_RightBtListAdd(m_btEmail);
		}
		m_mapBottomBar.p_Init13(m_uiView,m_resMgr.m_gameSysRes);
		m_mapTopBar.p_Init14(m_uiView);
		m_mapMenu=new c_sMapMenu().m_sMapMenu_new();
		m_mapMenu.p_Init29(this,m_uiView,m_resMgr.m_gameSysRes);
		// Replaces the instance made by the field initializer with a fresh one before it is
		// initialised.
		m_buildingListView=new c_sBuildingListView().m_sBuildingListView_new();
		m_buildingListView.p_Init26("collectpanel",GameGlobals.g_langmgr.p_Get3("UI","BuildingList","Title",false),this,m_uiView);
		p_OnInitUi();
		// An army count above zero from FindTerrainArmys(-1,-1,1) turns on the enemy warning,
		// which p_OnSceneLoop then refreshes every minute.
		c_sTerrainArmyGroups groups=GameGlobals.g_gamecity.p_FindTerrainArmys(-1,-1,1);
		if(groups!=null){
			if(groups.p_ArmyCount()>0){
				m_mapBottomBar.p_SetEnemyWarn(true);
			}
		}
		// The right-column buttons are collected first and then handed to the bottom bar without a
		// background and centred horizontally. Buttons added by p_OnInitUi through
		// p_RightBtListAdd are included.
		for(c_Enumerator13 _t_iter3=m_rightBtList.p_ObjectEnumerator();_t_iter3.p_HasNext();){
			c_sButton btn=_t_iter3.p_NextObject();
			boolean bg;
			boolean centerx;
			bg=false;
			centerx=true;
			m_mapBottomBar.p_AddSysMainBtn(btn,bg,centerx);
		}
		m_mapBottomBar.p_SysMainBtnUpdate(-1);
		return 0;
	}
	@Override public final int p_OnSceneLoop(int __a_tick){
		m_mapMenu.p_OnUpdate();
		p_OnMapSceneLoop(__a_tick);
		m_buildingListView.p_OnUpdateView(__a_tick);
		// Each request is gated on the elapsed time since the last tick recorded in g_gamenet or
		// g_gamecity. While that tick is not updated, the request repeats on every loop.
		if(__a_tick>GameGlobals.g_gamenet.m_lastGetResTick+60000){
			GameGlobals.g_gamenet.p_SendGetResource(false);
			{
				if(GameGlobals.g_game.m_gameSceneId==6){
					p_RequestMyCityTerritory();
				}
			}
		}
		if(__a_tick>GameGlobals.g_gamenet.m_lastEmailRecvTick+60000){
			GameGlobals.g_gamecity.p_RequestMail();
		}
		// Chat is received only while m_receiveChatLock is true, on its own configurable interval
		// rather than the fixed 60 s.
		if(__a_tick>GameGlobals.g_gamenet.m_lastChatRecvTick+GameGlobals.g_gamecity.m_receiveInterval && GameGlobals.g_gamecity.m_receiveChatLock){
			GameGlobals.g_gamecity.p_ReceiveChat();
		}
		if(m_mapBottomBar.m_isEnemyWarn){
			if(__a_tick>GameGlobals.g_gamecity.m_enemyWarnRequestTick+60000){
				GameGlobals.g_gamecity.p_RequestEnemyWarn();
			}
		}
		p_WarnTextLoop(__a_tick);
		return 0;
	}
	public int p_OnSetSceneEvent(){
		m_sceneEvent=new c_sGsMapEvent().m_sGsMapEvent_new();
		m_sceneEvent.m_scene=this;
		return 0;
	}
	public final int p_OnUpdateEmail(int __a_n){
		m_lbEmailTip.p_SetValue3(__a_n,bb_color.g_Colors.p_Red(),250,6);
		return 0;
	}
	public final int p_RequestMyCityTerritory(){
		int x,y;
		x=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("X");
		y=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Y");
		// Sends nothing unless the city belongs to a faction and both coordinates are non-zero.
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("FactionId")!=0){
			if(x!=0 && y!=0){
				GameGlobals.g_gamenet.p_SendGetMap2(x,y);
			}
		}
		return 0;
	}
	public final int p_RightBtListAdd(c_sButton __a_bt){
		int count;
		count=m_rightBtList.p_Count();
		// Stacks buttons downward from y=130, with a spacing of 76 in scene 7 and 84 elsewhere,
		// and aligns the right edge with the screen edge. For example, the third button (count 2)
		// outside scene 7 lands at y=130+2*84=298.
		__a_bt.p_SetXY(bb_display.g_Display.m_width-__a_bt.m_normalImage.m_width/2,130+count*(GameGlobals.g_game.m_gameSceneId==7?76:84));
		m_rightBtList.p_AddLast14(__a_bt);
		return 0;
	}
	public final int p_RightBtsTouchEnable(boolean __a_bnEnable){
		for(c_Enumerator13 _t_iter=m_rightBtList.p_ObjectEnumerator();_t_iter.p_HasNext();){
			c_sButton _t_obj=_t_iter.p_NextObject();
			if(__a_bnEnable){
				_t_obj.p_EnableTouch();
			}else{
				_t_obj.p_DisableTouch();
			}
		}
		return 0;
	}
	public final int p_WarnTextAdd(int __a_type){
		c_sSpriteResource _t_res;
		c_sSprite ani;
		_t_res=m_resMgr.m_langRes;
		ani=bb_display.g_Display.p_NewSprite(m__overlayLayer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height,_t_res,-1,-1);
		// The type indexes a two-entry action table, so only 0 and 1 are valid.
		ani.p_SetAction((new int[]{227,228})[__a_type],100,1);
		ani.p_Play();
		// New banners start hidden at the bottom centre with step counter "0" and wait in
		// m_warnEffectList until p_WarnTextPop shows them. ID 97 lets the scene event recognise
		// them.
		ani.p_Hidden();
		m_warnEffectList.p_AddLast50(ani);
		ani.p_SetID(97);
		ani.p_SetName("0");
		ani.p_AddCallback(m_sceneEvent);
		p_WarnTextPop();
		return 0;
	}
	public final int p_WarnTextLoop(int __a_tick){
		int ms;
		// The first call only seeds the timer, so the first step comes at least 200 ms later.
		if(m_lastTick==0){
			m_lastTick=__a_tick;
		}
		if(__a_tick>=m_lastTick+200){
			m_lastTick=__a_tick;
			for(c_Enumerator43 _t_iter=m_warnNowList.p_ObjectEnumerator();_t_iter.p_HasNext();){
				c_sSprite _t_act=_t_iter.p_NextObject();
				// the sprite name holds its display step counter
				ms=Integer.parseInt(_t_act.m_name.trim());
				ms=ms+1;
				_t_act.p_SetName(String.valueOf(ms));
				// Steps come at most every 200 ms, so a banner stays about 1.6 s before fading and
				// sliding off the top over 150 ms. That frees the slot, so the next queued banner
				// is popped at once.
				if(ms==8){
					_t_act.p_TransAlpha2(0.0f,150);
					_t_act.p_TransMove2(bb_display.g_Display.m_width/2,0-_t_act.m_height,150,true);
					p_WarnTextPop();
				}
			}
		}
		return 0;
	}
	public final boolean p_WarnTextPop(){
		boolean returnVal=false;
		c_sSprite ani;
		// A banner is shown only when none is showing, or when the newest has reached step 8 and
		// is leaving. This keeps at most one banner readable at a time.
		if(m_warnNowList.p_Count()<=0 || Integer.parseInt(m_warnNowList.p_Last().m_name.trim())>=8){
			if(m_warnEffectList.p_Count()!=0){
				ani=m_warnEffectList.p_First();
				ani.p_Show();
				// Slides up from the bottom edge to two fifths of the screen height in 200 ms.
				// With a height of 800, it moves from y=800 to y=320.
				ani.p_TransMove2(bb_display.g_Display.m_width/2,bb_display.g_Display.m_height*2/5,200,true);
				m_warnEffectList.p_Remove37(ani);
				m_warnNowList.p_AddLast50(ani);
				returnVal=true;
			}
		}
		return returnVal;
	}
	public final int p_WarnTextRemove(c_sObject __a_obj){
		c_sSprite act=bb_std_lang.as(c_sSprite.class,__a_obj);
		// Drops a finished banner from the showing list and frees it.
		m_warnNowList.p_Remove37(act);
		act.p_Discard();
		return 0;
	}
}
