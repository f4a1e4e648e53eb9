/*
 * Shows a card form for one building, found by location id in scene 6 or by map cell in scene 7.
 * The constructor copies the building's level and remaining wait time, looks up its config and
 * queues the card images to load. p_OnCardFormInit builds the building card, a hidden description
 * card and the action buttons, all wired to m_formEvent. p_FixUiView then decides from level,
 * conditions and progress which buttons show. Server replies come back through
 * p_OnUpdateBuilding2, p_OnError2 and p_OnGarrisonUpdate3, and p_OnCardFormDiscard releases the
 * condition list and controls.
 */
package com.prinozo.mjwy;

class c_sInfoBuilding extends c_sCardBaseForm{
	
	/**
	 * Location id used to find the building in scene 6; stays -1 when the form is opened from the
	 * world map.
	 */
	int m_focusLocId = -1;
	int m_buildingLevel = 0;
	int m_waitingTime = 0;
	/**
	 * 1 when no build or upgrade is running, 0 while m_waitingTime is positive.
	 */
	int m_isFinish = 1;
	
	c_sBuildingCfg m_buildCfg = null;
	c_sBuildingLvCfg m_buildLvCfg = null;
	int m_buildingNameId = 0;
	
	/**
	 * Map cell of the focused node, used in scene 7 for the node lookup, stationed armies and the
	 * map level type.
	 */
	int m_focusCx = -1;
	int m_focusCy = -1;
		
	c_sConditionList m_conditionList = new c_sConditionList().m_sConditionList_new(); 
			
	c_sButton   	m_btLevelUp = null;
	c_sButton   	m_btLevelUpDisable = null;
	c_sButton   	m_btLevelUpCancel = null;
	c_sButton   	m_btSpeedUp = null;
	c_sButton   	m_btBackout = null;
	
	/**
	 * 1 when p_CalStationArmys reports armies at the focused cell; only then is the army detail
	 * button created.
	 */
	int				m_armyIn = 0;
	String			m_text = "";
	
	public final c_sInfoBuilding m_sInfoBuilding_new(int buildingLocId,int cx,int cy)
	{
		super.m_sCardBaseForm_new();
		
		m_nameId = 10;				
		m_focusLocId = buildingLocId;
		m_focusCx = cx;
		m_focusCy = cy;
		
		// Level and wait time are read from a city building in scene 6 and from a world map node
		// in scene 7. In any other scene they keep their defaults of 0.
		if(GameGlobals.g_game.m_gameSceneId == 6){
			int index = m_focusLocId;
			c_sBuildingObj buildObj = GameGlobals.g_gamecity.p_FindBuildingByLoc(index);
			if(buildObj == null){
				bb_std_lang.error ("not found building loc:" + String.valueOf (m_focusLocId));
				return this;
			}
			m_buildingNameId = buildObj.m_NameId;
			m_buildingLevel =  buildObj.m_Level;		
			m_waitingTime = buildObj.m_WaitingTime;
		}else if(GameGlobals.g_game.m_gameSceneId == 7){
			c_sWorldNode node =  GameGlobals.g_gamecity.p_FindWorldMapNodeByCPos(m_focusCx, m_focusCy);
			if(node == null){
				bb_std_lang.error ("not found territory x:" + String.valueOf (m_focusCx)+ ", y:"+ String.valueOf (m_focusCy));
				return this;
			}
			
			m_buildingNameId = node.m_NameId;
			m_buildingLevel = node.m_Level;
			m_waitingTime = node.m_WaitingTime;		
			
			m_armyIn = 0;
			if(GameGlobals.g_gamecity.p_CalStationArmys(m_focusCx, m_focusCy, false) != 0){
				m_armyIn = 1;
			}
		}
		
		// For example, a wait time of 120 leaves the building unfinished (0), while 0 or a
		// negative value marks it finished (1).
		if(m_waitingTime > 0)
			m_isFinish =0;
		else
			m_isFinish = 1;
		
		
		m_buildCfg = GameGlobals.g_gameconfig.p_GetBuildingCfg(m_buildingNameId);
		if(m_buildCfg == null){
			bb_std_lang.error("not found buildingcfg, buildingNameId:" + String.valueOf(m_buildingNameId) );
			return this;
		}
		
		// Comma-separated list of two images, a card background and the building picture for this
		// id and level, which is loaded as the form's private resource queue.
		m_text = "sheetCard/card_bg_0003.png," + GameGlobals.g_game.p_GetBuildingPng(m_buildingNameId,m_buildingLevel);
		
		m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_INFOBUILDING", m_text,false);
		
		return this;
	}
	
	public final c_sInfoBuilding m_sInfoBuilding_new2(){
		super.m_sCardBaseForm_new();
		return this;
	}

	@Override
	public final int p_OnShow2()
	{
		// Focuses the building card, which p_OnCardFormInit added as the first list entry, and
		// locks horizontal dragging because only that one card is shown.
		p_SetFocusCard(m_cardList.p_Get2(0),100);
		m_cardsView.m_canDragX = false;
		
		// Only building 1001 loads garrison data. When the army group request returns false, the
		// form waits for a later reply. Otherwise the garrison view is filled at once with no
		// error and no popups.
		if(m_buildingNameId == 1001){
			if(GameGlobals.g_gamecity.p_RequestArmyGroup(true) == false)
				p_SetWaitingState2(true);
			else
				p_OnGarrisonUpdate3("","",false);
		}		
		return 0;
	}
	
	@Override
	public final boolean p_IsLoadedOtherQueue(boolean isInit)
	{
		// Without a cards view there is nothing else to wait for, so loading counts as done.
		if(m_cardsView != null)
			return m_cardsView.p_IsLoaded2();
		else
		return true;
	}
	
	@Override
	public final int p_OnSetFormEvent()
	{
		m_formEvent = new c_sLv2InfoBuildingEvent().m_sLv2InfoBuildingEvent_new();
		return 0;
	}
	
	@Override
	public final int p_OnCardFormInit()
	{
		c_sBuildingCard buildCard = new c_sBuildingCard().m_sBuildingCard_new();
		
		// Passes the current level so the card shows it; the condition list is shared with
		// p_FixUiView, which refills it.
		buildCard.p_Init32(this,m_buildCfg, 0, m_conditionList,true, 0,m_buildingLevel, false);
		m_cardList.p_AddLast81(buildCard);
		
		
		m_desCard = new c_sInfoBuildingDes().m_sInfoBuildingDes_new();
		m_desCard.p_Init33(this, null, null);
		m_desCard.p_Hidden();
				
		m_btLevelUp = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btLevelUp", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 250,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","Common","LevelUp",false), 0, null);
		m_btLevelUp.p_SetID(101);
		m_btLevelUp.p_AddCallback(m_formEvent);
		
		// Greyed copy of the level-up button at the same spot. It gets no id or callback, so
		// clicking it triggers nothing.
		m_btLevelUpDisable = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btLevelUpDisable", m_btLevelUp.m_x, m_btLevelUp.m_y,m_scene.m_baseResource, 400,2,2,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","Common","LevelUp",false), 0, null);
		
		m_btLevelUpCancel = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btLevelUpCancel", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 250,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","Common","LevelUpCancel",false), 0, null);
		m_btLevelUpCancel.p_SetID(102);
		m_btLevelUpCancel.p_AddCallback(m_formEvent);
		
		m_btBackout = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btBackout", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 350,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","Common","Backout",false), 0, null);
		m_btBackout.p_SetID(104);
		m_btBackout.p_AddCallback(m_formEvent);
			
		m_btSpeedUp = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btSpeedUp", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 350,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI","Common","SpeedUp",false), 0, null);
		m_btSpeedUp.p_SetID(103);
		m_btSpeedUp.p_AddCallback(m_formEvent);
		
		// Puts an icon at the left edge of the speed-up button and shifts the label right by half
		// the icon's width so the two don't overlap.
		c_sImage img = bb_display.g_Display.p_NewImageFromSprite(m_btSpeedUp, -m_btSpeedUp.m_normalImage.m_width/2 +32, 0, bb_std_lang.as(c_sGsMap.class, m_scene).m_iconRes,220,5);
		m_btSpeedUp.m_textImage.p_SetXY(img.m_width/2, 0);
		
		m_btWallDetail = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btWallDetail", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 150,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","WallDetail",false), 0, null);
		m_btWallDetail.p_SetID(109);
		m_btWallDetail.p_AddCallback(m_formEvent);
		
		if(m_buildingNameId != 1001)
			m_btWallDetail.p_Hidden();
		
		// Warning mark beside the wall detail button, hidden while the CityDefender property is
		// above 0; p_OnGarrisonUpdate3 toggles it again on each garrison update.
		m_imgWallWarn = bb_display.g_Display.p_NewImageFromSprite(m_btWallDetail, -106, 0, GameGlobals.g_game.m_gameScene.m_baseResource,412,3);
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender") > 0){
			m_imgWallWarn.p_Hidden();
		}
		
		m_btDesDetail = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btDesDetail", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 150,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","DesDetail",false), 0, null);
		m_btDesDetail.p_SetID(106);
		m_btDesDetail.p_AddCallback(m_formEvent);
		m_btDesDetail.p_Hidden();
		
		if(m_armyIn > 0){
			m_btArmyDetail = GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btArmyDetail", m_ctrls_panel_left+ 918, m_ctrls_panel_top + 150,m_scene.m_baseResource, 400,0,1,GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI","InfoBuilding","ArmyDetail",false), 0, null);
			m_btArmyDetail.p_SetID(107);
			m_btArmyDetail.p_AddCallback(m_formEvent);
		}
		
		// Registers the main buttons in this order, so several can share the same screen positions
		// and only the visible ones are laid out.
		p_MainBtnsAdd(m_btArmyDetail);
		p_MainBtnsAdd(m_btDesDetail);
		p_MainBtnsAdd(m_btWallDetail);
		p_MainBtnsAdd(m_btSpeedUp);
		p_MainBtnsAdd(m_btBackout);
		p_MainBtnsAdd(m_btLevelUpCancel);
		p_MainBtnsAdd(m_btLevelUpDisable);
		p_MainBtnsAdd(m_btLevelUp);
		
		p_FixUiView();
		
				
		return 0;
	}
	
	public final int p_FixUiView()
	{		
		boolean canLvUp = true;
		
		// A level at or above the config's level count is treated as maximum, leaving no
		// next-level config. With 5 levels, level 5 gets null and level 3 reads the config for
		// level 4.
		if(m_buildingLevel >= m_buildCfg.m_Level.p_Count()){
			m_buildLvCfg = null;
		}else{
			m_buildLvCfg = m_buildCfg.p_GetLevelCfg(m_buildingLevel+1);
			if(m_buildLvCfg == null){
				bb_std_lang.error("not found building lvcfg, buildingNameId:"+String.valueOf(m_buildingNameId)+" lv:" + String.valueOf(m_buildingLevel + 1));
			}
		}
		
		if(m_buildingLevel >= m_buildCfg.m_Level.p_Count()){
			m_buildLvCfg = null;
		}else{
			m_buildLvCfg = m_buildCfg.p_GetLevelCfg(m_buildingLevel+1);
			if(m_buildLvCfg == null){
				bb_std_lang.error("not found building lvcfg, buildingNameId:"+String.valueOf(m_buildingNameId)+" lv:" + String.valueOf(m_buildingLevel + 1));
			}
		}
		
			
		int lvType = 0;
		// On the world map the cell's map level type is divided by 10 with integer division (23
		// gives 2) and passed to the condition check.
		if(GameGlobals.g_game.m_gameSceneId == 7)
			lvType =  bb_std_lang.as(c_sGsWorld.class, GameGlobals.g_game.m_gameScene).m_gamemap.p_GetMapLvType(m_focusCx,m_focusCy)/10;
		
		
		// Reset first so conditions from an earlier refresh don't pile up before the next level's
		// conditions are checked.
		m_conditionList.p_Reset();
		if(m_buildCfg.p_CanBuildOrLevelup(m_buildingLevel+1, m_conditionList, lvType)== false)
			canLvUp = false;
		
		
		// Ids 3001 to 3099 never show level-up, cancel or speed-up buttons; 3100 falls into the
		// normal branch.
		if(m_buildCfg.m_Id >= 3001 && m_buildCfg.m_Id < 3100){
			m_btLevelUp.p_Hidden();
			m_btLevelUpDisable.p_Hidden();
			m_btLevelUpCancel.p_Hidden();
			m_btSpeedUp.p_Hidden();
		}else{
			if(m_buildingLevel >= m_buildCfg.m_Level.p_Count()){
				m_btLevelUp.p_Hidden();
				m_btLevelUpDisable.p_Hidden();
				m_btLevelUpCancel.p_Hidden();
				m_btBackout.p_Show();
				m_btSpeedUp.p_Hidden();
			}else{
				if(m_buildingLevel == 0){
					// At level 0 the cancel button reads BuildCancel, otherwise LevelUpCancel.
					m_btLevelUpCancel.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Common", "BuildCancel",false)); 
				}else
					m_btLevelUpCancel.m_textImage.p_SetValue(GameGlobals.g_langmgr.p_Get3("UI", "Common", "LevelUpCancel",false)); 
					
					
				// When idle, the level-up button or its greyed copy is shown depending on the
				// conditions. During a running job, only cancel and speed-up are offered.
				if(m_isFinish == 1){
					if(canLvUp == true){
						m_btLevelUp.p_Show();
						m_btLevelUpCancel.p_Hidden();
						m_btLevelUpDisable.p_Hidden();
					}else{
						m_btLevelUpDisable.p_Show();
						m_btLevelUp.p_Hidden();
						m_btLevelUpCancel.p_Hidden();
					}
						
					m_btBackout.p_Show();
					m_btSpeedUp.p_Hidden();
				}else{					
					m_btLevelUp.p_Hidden();
					m_btLevelUpDisable.p_Hidden();
					m_btLevelUpCancel.p_Show();
					m_btBackout.p_Hidden();
					m_btSpeedUp.p_Show();
				}
			}
		}
		
		// Runs after the branches above so a config with m_CanBuild false hides the backout button
		// even where a branch showed it.
		if(m_buildCfg.m_CanBuild == false){
			m_btBackout.p_Hidden();
		}
						
		if(m_focusCard != null){
			bb_std_lang.as(c_sBuildingCard.class, m_focusCard).m_lbLv.p_SetValue(String.valueOf(m_buildingLevel));
			// A finished building overwrites m_waitingTime with -1, and that is the value passed
			// to the card's timer.
			if(m_isFinish !=0)
				m_waitingTime = -1;
		}
		
			
		p_SetLeftTime(m_waitingTime);
		

		// Refreshes the description text and, through it, the main button layout.
		p_OnCardDesOpenClick();
		
		return 0;
	}
	

	public final int p_SetLeftTime(int lefttime)
	{
		if(m_focusCard != null)
			bb_std_lang.as(c_sBuildingCard.class, m_focusCard).p_SetLeftTime(lefttime);
		
		return 0;
	}
	
	@Override
	public final int p_OnCardDesOpenClick()
	{	
		int needtime = 0;
		// Next-level build time, or 0 at maximum level. The description is looked up under the
		// focused card's config id.
		if(m_focusCard != null){
			if(m_buildLvCfg != null)
				needtime = m_buildLvCfg.m_NeedTime;
			
			bb_std_lang.as(c_sInfoBuildingDes.class, m_desCard).p_SetDesInfo(GameGlobals.g_langmgr.p_Get3("Building", String.valueOf(bb_std_lang.as(c_sBuildingCard.class, m_focusCard).m_cfg.m_Id), "Description", false), m_buildingLevel, 
					m_conditionList, needtime);
		}
		p_MainBtnsUpdate(0, 0);
		return 0;
	}
	
	public final int p_OnUpdateBuilding2(int lv,int waittime)
	{
		p_SetWaitingState2(false);
		// -1 in either argument leaves that value unchanged. For example, (3, -1) sets level 3 and
		// keeps the wait time, while (-1, 0) marks the job finished.
		if(lv != -1)
			m_buildingLevel = lv;
		
		if(waittime != -1){
			m_waitingTime = waittime;
			
			if(m_waitingTime > 0)
				m_isFinish = 0;
			else
				m_isFinish = 1;
		}
		
		p_FixUiView();
		
		// After the view is refreshed, a reply of level 0 with no waiting time closes the form.
		if(lv == 0 && waittime == 0)
			p_Close_PushOut();
						
		return 0;	
	}
	
	public final int p_OnError2(String errNameSpace,String errMessage){
		p_SetWaitingState2(false);
		// An empty error key clears the waiting state without showing a message.
		if(errMessage.length() > 0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage( GameGlobals.g_langmgr.p_Get3("Error",errNameSpace, errMessage,false),2000,0,100);		
		}
		return 0;
	}
	
	c_sArmyGroupForm m_garrisonForm = null;
	c_sButton m_btDesDetail = null;
	c_sButton m_btArmyDetail = null;
	c_sImage  m_imgWallWarn = null;
	
	c_sButton m_btWallDetail = null;
	public final int p_OnGarrisonUpdate3(String errNameSpace,String errMessage,boolean isSilent)
	{
		c_sCommonMessageBox messageBox;
		
		// Other buildings return before the waiting state is cleared.
		if(m_buildingNameId != 1001)
			return 0;
		
		p_SetWaitingState2(false);
		// On error, only the message is shown and the garrison display keeps its old values.
		if(errMessage.length()>0){
			m_scene.p_ShowMessage( GameGlobals.g_langmgr.p_Get3("Error",errNameSpace, errMessage,false),2000,0,100);	
			return 0;
		}
		
		c_sInfoBuildingDes desCard = bb_std_lang.as(c_sInfoBuildingDes.class, m_desCard);
		
		desCard.m_lbCurrentArmy.p_SetValue(GameGlobals.g_gamecity.p_GetWallArmyDes());
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CityDefender") > 0){
			m_imgWallWarn.p_Hidden();
		}else{
			m_imgWallWarn.p_Show();
		}
		
		
		c_sBuildingCard buildCard = bb_std_lang.as(c_sBuildingCard.class, m_focusCard);
		if(buildCard != null){
			buildCard.m_kvAddonInfo.p_SetValue4(GameGlobals.g_gamecity.p_GetWallArmyDes(),-1);
		}			
		
		
		// Checkbox state follows the AutoDraft property. When isSilent is true, value 0 shows a
		// short popup message and any other value opens a message box with an OK button.
		if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("AutoDraft") == 0){
			desCard.m_chkAutoDraft.p__FadeToNormal();
			desCard.m_chkAutoDraft.m_checked = false;
			
			if(isSilent == true){
				m_scene.p_ShowMessage( GameGlobals.g_langmgr.p_Get3("UI","MsgPop", "GarrisonAutoDraftFalse",false),2000,0,100);
			}
			
		}else{
			desCard.m_chkAutoDraft.p__FadeToPress();
			desCard.m_chkAutoDraft.m_checked = true;
			
			if(isSilent == true){
				messageBox = bb_std_lang.as(c_sCommonMessageBox.class, GameGlobals.g_game.m_gameScene.p_MessageBox( new c_sCommonMessageBox().m_sCommonMessageBox_new(),null,0));
				messageBox.p_SetInfo3(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "GarrisonAutoDraftTrue",false),"",null);
				messageBox.p_CreateOkButton("btDraftRes",72, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Ok",false), null,0 , 0);
				messageBox.p_Show();
			}
		}
		
		return 0;
	}
	
	@Override
	public final int p_OnCardFormUpdate(int delta)
	{
		// The garrison subform, when present, gets the same frame delta.
		if(m_garrisonForm != null){
			m_garrisonForm.p_OnFormUpdate(delta);
		}
		return 0;
	}
	
	@Override
	public final int p_OnCardFormDiscard()
	{
		// The condition list is nulled after discard, so p_FixUiView must not run after this
		// point.
		m_conditionList.p_Discard();
		m_conditionList = null;
		
		if(m_btLevelUp != null)
			m_btLevelUp .p_Discard(); 
		
		if(m_btLevelUpCancel != null)
			m_btLevelUpCancel .p_Discard();
		
		if(m_btLevelUpDisable != null)
			m_btLevelUpDisable .p_Discard(); 			
		
		if(m_btBackout != null)
			m_btBackout .p_Discard();
		
		if(m_btSpeedUp != null)
			m_btSpeedUp.p_Discard(); 	
		
		if(m_btDesDetail != null)
			m_btDesDetail.p_Discard();
		
		// Exists only when armies were stationed at construction time, hence the null check.
		if(m_btArmyDetail != null)
			m_btArmyDetail.p_Discard(); 
		
		if(m_imgWallWarn != null)
			m_imgWallWarn.p_Discard();
		
		if(m_btWallDetail != null)
			m_btWallDetail.p_Discard();
		
		if(m_garrisonForm != null){
			m_garrisonForm.p_Discard();
			m_garrisonForm = null;
		}
		return 0;
	}

}
