/*
 * Keeps at most one active guide in m_focusGuide and routes game, UI and network events to it. The
 * event handlers, apart from p_OnSendPkt and p_OnBattleCanDragCreate, forward only while
 * p_InGuildScene holds and a guide is set, and otherwise do nothing and return 0, false or an
 * empty string. p_ShowGuide replaces the current guide with one created by the task, links it back
 * to its task and this manager, and then initialises it. p_RequestFinishGuideTask sends the finish
 * request for a guide's task. p_OnFinishGuideTask shows the results and discards the guide, and in
 * scenes 6 and 7 it also refreshes the map bottom bar and re-runs the scene's guide check.
 */
package com.prinozo.mjwy;

class c_sGuideManager extends Object{
	/**
	 * The one active guide, or null. p_ShowGuide replaces it, p_Clear2 and p_OnFinishGuideTask
	 * discard it, and every forwarding handler reads it.
	 */
	c_sGuideBase m_focusGuide=null;
	public final c_sGuideManager m_sGuideManager_new(){
		return this;
	}
	/**
	 * p_Discard runs before the field is cleared so the guide's own teardown happens; with no
	 * guide this does nothing.
	 */
	final public int p_Clear2(){
		if(m_focusGuide!=null){
			m_focusGuide.p_Discard();
			m_focusGuide=null;
		}
		return 0;
	}
	/**
	 * Outside scenes 6 to 8 this is 0. Inside them the active guide decides, and with no guide the
	 * practice mode stored in the game record is used.
	 */
	final public int p_GetPracticeMode(){
		if(!p_InGuildScene()){
			return 0;
		}
		if(m_focusGuide!=null){
			return m_focusGuide.p_GetPracticeMode();
		}
		return GameGlobals.g_gamerecord.m_practiceMode;
	}
	/**
	 * True only for scene ids 6, 7 and 8; most handlers check this before forwarding.
	 */
	final public boolean p_InGuildScene(){
		if(GameGlobals.g_game.m_gameSceneId==6){
			return true;
		}
		if(GameGlobals.g_game.m_gameSceneId==7){
			return true;
		}
		if(GameGlobals.g_game.m_gameSceneId==8){
			return true;
		}
		return false;
	}
	/**
	 * The argument is not used; initialising just discards any current guide.
	 */
	final public int p_Init10(int i){
		p_Clear2();
		return 0;
	}
	/**
	 * Not gated by scene: with no guide, drag-creating in battle is allowed.
	 */
	final public boolean p_OnBattleCanDragCreate(){
		if(m_focusGuide!=null){
			return m_focusGuide.p_OnBattleCanDragCreate();
		}
		return true;
	}
	/**
	 * Like the other On handlers below, this forwards only in scenes 6 to 8 with a guide set, and
	 * always returns 0.
	 */
	final public int p_OnBattleCreateMyArmy(int i){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnBattleCreateMyArmy(i);
			}
		}
		return 0;
	}
	final public int p_OnBattleLineShow(){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnBattleLineShow();
			}
		}
		return 0;
	}
	final public int p_OnBattleReady(){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnBattleReady();
			}
		}
		return 0;
	}
	final public int p_OnBattleSceneTransMoveEnd(c_sObject t_obj){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnBattleSceneTransMoveEnd(t_obj);
			}
		}
		return 0;
	}
	final public int p_OnBattleStart(){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnBattleStart();
			}
		}
		return 0;
	}
	final public int p_OnBottomBarClick(c_sObject t_obj,int x,int y,int z){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnBottomBarClick(t_obj,x,y,z);
			}
		}
		return 0;
	}
	/**
	 * Returns false in every case; the guide's own result is not passed back.
	 */
	final public boolean p_OnCardFormEnterFinish(c_sCardBaseForm t_form){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnCardFormEnterFinish(t_form);
			}
		}
		return false;
	}
	final public int p_OnClickGuideTaskJump(){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnClickGuideTaskJump();
			}
		}
		return 0;
	}
	final public int p_OnCreateBuildListCard(c_sBuildingCard t_card){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnCreateBuildListCard(t_card);
			}
		}
		return 0;
	}
	final public int p_OnEmailShow(c_sLv2EmailForm t_form){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnEmailShow(t_form);
			}
		}
		return 0;
	}
	/**
	 * A non-empty t_itemIds only shows the item's localized Name from pack t_pack and stops there,
	 * leaving the guide in place. Otherwise the finished task's config is looked up by t_tId.
	 */
	final public int p_OnFinishGuideTask(String t_pack,String t_itemIds,int t_tId,c_JSONArray t_Items){
		if(t_itemIds.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3(t_pack,t_itemIds,"Name",false),2000,0,100);
		}else{
			c_sNpcTaskCfg t_cfg=GameGlobals.g_gameconfig.p_GetNpcTaskCfg(t_tId);
			if(t_cfg==null){
				// With no config nothing else happens here: the guide stays and no scene refresh
				// runs.
				GameGlobals.g_WriteLog("OnFinishGuideTask focusGuide Error, not found cfg tId: "+String.valueOf(t_tId));
			}else{
				// Effect icons go to the bag only when the config has an effect and its id is at
				// least 70: id 69 with an effect shows none, while id 70 shows them.
				if(t_cfg.m_Effect.length()!=0 && t_cfg.m_Id>=70){
					c_sSpriteResource t_icons=bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_skillIconRes;
					GameGlobals.g_game.m_gameScene.p_ShowItems2Bag(t_icons,t_cfg.m_Effect,1,1500,87);
				}
				if(t_cfg.m_FinishedMsg.length()!=0){
					GameGlobals.g_game.m_gameScene.p_PushMessage(t_cfg.m_FinishedMsg,1500,107,100);
				}
				// The guide is discarded here, before the scene refresh, so m_focusGuide is
				// already null when p_CheckGuide runs.
				if(m_focusGuide!=null){
					m_focusGuide.p_Discard();
					m_focusGuide=null;
				}
				// Scene 8 passes p_InGuildScene but gets no bottom-bar update or guide check here.
				// Scene 6 also reads the scene as a c_sGsCity to update its active manager with
				// the task id.
				if(GameGlobals.g_game.m_gameSceneId==6 || GameGlobals.g_game.m_gameSceneId==7){
					bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_mapBottomBar.p_SysMainBtnUpdate(t_tId);
					if(GameGlobals.g_game.m_gameSceneId==6){
						c_sActiveMgr t_activeMgr=bb_std_lang.as(c_sGsCity.class,GameGlobals.g_game.m_gameScene).m_activeMgr;
						if(t_activeMgr!=null){
							t_activeMgr.p_OnUpdateByTime(t_tId);
						}
						// Written even when the active manager is null.
						GameGlobals.g_WriteLog("OnFinishGuideTask activeMgr Update");
					}
					bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).p_CheckGuide();
				}
			}
		}
		return 0;
	}
	final public int p_OnFormClick(c_sObject t_obj,int x,int y,int z){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnFormClick(t_obj,x,y,z);
			}
		}
		return 0;
	}
	final public int p_OnFormDiscard(c_sLv2BaseForm t_form){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnFormDiscard(t_form);
			}
		}
		return 0;
	}
	final public int p_OnFormShow(c_sLv2BaseForm t_form){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnFormShow(t_form);
			}
		}
		return 0;
	}
	final public int p_OnFormTransMoveEnd(c_sObject t_obj){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnFormTransMoveEnd(t_obj);
			}
		}
		return 0;
	}
	final public int p_OnGameSceneEnter(){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				// The guide gets the current scene id; the two log lines record the guide's name
				// id and that scene id.
				m_focusGuide.p_OnGameSceneEnter2(GameGlobals.g_game.m_gameSceneId);

				GameGlobals.g_WriteLog("!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+String.valueOf(m_focusGuide.m_nameId));
				GameGlobals.g_WriteLog("@@@@@@@@"+String.valueOf(GameGlobals.g_game.m_gameSceneId));

			}
		}
		return 0;
	}
	final public int p_OnGemItemFocus(c_sSkillGemItem t_item){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnGemItemFocus(t_item);
			}
		}
		return 0;
	}
	/**
	 * Hero filter and hero sort both fall back to an empty string outside scenes 6 to 8 or with no
	 * guide.
	 */
	final public String p_OnGetHeroFliter(){
		if(!p_InGuildScene()){
			return "";
		}
		if(m_focusGuide!=null){
			return m_focusGuide.p_OnGetHeroFliter();
		}
		return "";
	}
	final public String p_OnGetHeroSort(){
		if(!p_InGuildScene()){
			return "";
		}
		if(m_focusGuide!=null){
			return m_focusGuide.p_OnGetHeroSort();
		}
		return "";
	}
	final public int p_OnInstanceMapShow(c_sInstanceMap t_instanceMap){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnInstanceMapShow(t_instanceMap);
			}
		}
		return 0;
	}
	final public int p_OnLoop(int d){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnLoop(d);
			}
		}
		return 0;
	}
	final public int p_OnMapMenuClick(c_sObject t_obj){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnMapMenuClick(t_obj);
			}
		}
		return 0;
	}
	final public int p_OnMapMenuPopup(c_sObject t_obj){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnMapMenuPop(t_obj);
			}
		}
		return 0;
	}
	final public boolean p_OnMsgBoxDiscard(c_sCommonMessageBox t_box){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnMsgBoxDiscard(t_box);
			}
		}
		return false;
	}
	final public boolean p_OnMsgBoxShow(c_sCommonMessageBox t_box){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				// p_ToLast is called on the guide's root group, when there is one, before the
				// guide sees the box; the result is always false.
				if(m_focusGuide.m_rootGroup!=null){
					m_focusGuide.m_rootGroup.p_ToLast();
				}
				m_focusGuide.p_OnMsgBoxShow(t_box);
			}
		}
		return false;
	}
	final public int p_OnOpenArmyItem(c_sArmyItem t_item){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnOpenArmyItem(t_item);
			}
		}
		return 0;
	}
	final public int p_OnPopListViewPop(c_sPopListView t_win){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnPopListViewPop(t_win);
			}
		}
		return 0;
	}
	/**
	 * Unlike most handlers, this returns the guide's own result; outside scenes 6 to 8 or with no
	 * guide it returns 0.
	 */
	final public int p_OnRecvPkt(c_sPktObj t_pkt){
		if(!p_InGuildScene()){
			return 0;
		}
		if(m_focusGuide!=null){
			return m_focusGuide.p_OnRecvPkt(t_pkt);
		}
		return 0;
	}
	final public int p_OnRefreshGemItemsView(){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnRefreshGemItemsView();
			}
		}
		return 0;
	}
	/**
	 * No scene check: outgoing packets reach the guide in any scene.
	 */
	final public int p_OnSendPkt(c_sPktObj t_pkt){
		if(m_focusGuide!=null){
			m_focusGuide.p_OnSendPkt(t_pkt);
		}
		return 0;
	}
	final public int p_OnSetFocusCardFinish(c_sCardBaseForm t_card){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnSetFocusCardFinish(t_card);
			}
		}
		return 0;
	}
	final public int p_OnShowMessageFinish(String t_message){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnShowMessageFinish(t_message);
			}
		}
		return 0;
	}
	final public int p_OnUseItem(int t_itemId){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnUseItem(t_itemId);
			}
		}
		return 0;
	}
	final public int p_OnZXGResult(int t_result){
		if(p_InGuildScene()){
			if(m_focusGuide!=null){
				m_focusGuide.p_OnZXGResult(t_result);
			}
		}
		return 0;
	}
	/**
	 * Sends the finish request with the id of the guide's task; when that task is null, an error
	 * is first reported through bb_std_lang.error.
	 */
	final public int p_RequestFinishGuideTask(c_sGuideBase t_focusGuide){
		if(t_focusGuide.m_npcTask==null){
			bb_std_lang.error("RequestFinishGuideTask Error");
		}
		GameGlobals.g_gamenet.p_SendFinishGuideTask(t_focusGuide.m_npcTask.m_Id);
		return 0;
	}
	/**
	 * Any existing guide is discarded first, so at most one guide lives at a time. A null task
	 * leaves no guide and returns null, and so does a task whose p_CreateGuide yields null.
	 */
	final public c_sGuideBase p_ShowGuide(c_sNpcTask t_task,c_sGameScene t_gameScene,c_sLayer t_layer,c_sObject t_root){
		if(m_focusGuide!=null){
			m_focusGuide.p_Discard();
			m_focusGuide=null;
		}
		if(t_task!=null){
			m_focusGuide=t_task.p_CreateGuide();
			if(m_focusGuide!=null){
				// Task and manager links are set before p_Init11 so they are in place while the
				// guide initialises.
				m_focusGuide.m_npcTask=t_task;
				m_focusGuide.m_guideMgr=this;
				m_focusGuide.p_Init11(t_gameScene,t_layer,t_root);
			}
			return m_focusGuide;
		}
		return null;
	}
}
