/*
 * Shows a card list of the buildings that can be built in the current scene. Scene 6 counts
 * existing buildings from the city building map, and scene 7 counts them from the territory map.
 * p_OnCardFormInit collects eligible configs into m_buildingSortList, raising each node's order
 * value when a count limit is reached or build conditions fail. It then sorts the list and turns
 * each node into a card, and adds a description card, two stacked build buttons and a bottom tip.
 * Opening a description shows whichever build button fits the card and fades the tip out.
 * p_OnUpdateBuilding3 handles the build result.
 */
package com.prinozo.mjwy;

class c_sBuildListForm extends c_sCardBaseForm{
	/**
	 * Location sent with a scene 6 build request by c_sBuildListFormEvent; stays -1 unless set
	 * from outside.
	 */
	int m_focusLoc;
	int m_buildingId;
	String m_text;
	c_sButton m_btCtrlBuilding;
	c_sButton m_btCtrlBuildingDisable;
	c_sBuildingSortList m_buildingSortList;
	/**
	 * Map cell used for scene 7 build requests, and for the map level lookup during init.
	 */
	int m_focusCx;
	int m_focusCy;
	c_sGroup m_bottomTipGroup;
	public c_sBuildListForm(){
		super();		
		m_focusLoc=-1;
		m_buildingId=-1;
		m_text="";
		m_focusCx=-1;
		m_focusCy=-1;
		m_buildingSortList=(new c_sBuildingSortList()).m_sBuildingSortList_new();
		m_btCtrlBuilding=null;
		m_btCtrlBuildingDisable=null;
		m_bottomTipGroup=null;
	}
	public final c_sBuildListForm m_sBuildListForm_new(){
		super.m_sCardBaseForm_new();
		m_nameId=9;
		// m_text is reused as a comma-separated resource list: the card background first, then one
		// image per eligible building.
		m_text="sheetCard/card_bg_0003.png";
		c_ValueEnumerator45 t_cfgEnum=GameGlobals.g_gameconfig.m_BuildingCfgMap.p_Values().p_ObjectEnumerator();
		while(t_cfgEnum.p_HasNext()){
			c_sBuildingCfg t_cfg=t_cfgEnum.p_NextObject();
			// Same filter that p_OnCardFormInit uses to skip configs: buildable, and in-city for
			// scene 6 or out-of-city for scene 7.
			if(t_cfg.m_CanBuild && (GameGlobals.g_game.m_gameSceneId==6 && t_cfg.m_InCity || GameGlobals.g_game.m_gameSceneId==7 && !t_cfg.m_InCity)){
				m_text=m_text+","+GameGlobals.g_game.p_GetBuildingPng(t_cfg.m_Id,1);
			}
		}
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_BUILDINGLIST",m_text,false);
		return this;
	}
	public final int p_OnCardDesCloseClick(){
		// m_bottomTipGroup is created in p_OnCardFormInit, so this handler needs init to have run.
		m_bottomTipGroup.p_TransAlpha2(1.0f,500);
		return 0;
	}
	public final int p_OnCardDesOpenClick(){
		if(m_focusCard!=null){
			// The level-1 config supplies the build time; if it is missing, the time shown is 0.
			c_sBuildingLvCfg t_levelCfg=bb_std_lang.as(c_sBuildingCard.class,m_focusCard).m_cfg.p_GetLevelCfg(1);
			int t_needTime=0;
			if(t_levelCfg!=null){
				t_needTime=t_levelCfg.m_NeedTime;
			}
			bb_std_lang.as(c_sBuildingDesCard.class,m_desCard).p_SetDesInfo(GameGlobals.g_langmgr.p_Get3("Building",String.valueOf(bb_std_lang.as(c_sBuildingCard.class,m_focusCard).m_cfg.m_Id),"Description",false),0,bb_std_lang.as(c_sBuildingCard.class,m_focusCard).m_conditionList,t_needTime);
			// The "build_<id>" name is split on "_" by the event class to find the card, so this
			// format must stay.
			m_btCtrlBuilding.p_SetName("build_"+String.valueOf(bb_std_lang.as(c_sBuildingCard.class,m_focusCard).m_cfg.m_Id));
			if(bb_std_lang.as(c_sBuildingCard.class,m_focusCard).m_canBuild){
				m_btCtrlBuilding.p_Show();
				m_btCtrlBuildingDisable.p_Hidden();
			}else{
				m_btCtrlBuilding.p_Hidden();
				m_btCtrlBuildingDisable.p_Show();
			}
			m_bottomTipGroup.p_TransAlpha2(0.0f,500);
		}
		return 0;
	}
	public final int p_OnCardFormDiscard(){
		// Each node is removed from the list and discarded; the list field is then cleared.
		c_Enumerator104 t_nodeEnum=m_buildingSortList.p_ObjectEnumerator();
		while(t_nodeEnum.p_HasNext()){
			c_sBuildingSortNode t_node=t_nodeEnum.p_NextObject();
			m_buildingSortList.p_Remove70(t_node);
			t_node.p_Discard();
		}
		m_buildingSortList=null;
		if(m_btCtrlBuilding!=null){
			m_btCtrlBuilding.p_Discard();
		}
		if(m_btCtrlBuildingDisable!=null){
			m_btCtrlBuildingDisable.p_Discard();
		}
		if(m_bottomTipGroup!=null){
			m_bottomTipGroup.p_Discard();
		}
		return 0;
	}
	public final int p_OnCardFormInit(){
		c_ValueEnumerator45 t_cfgEnum=GameGlobals.g_gameconfig.m_BuildingCfgMap.p_Values().p_ObjectEnumerator();
		while(t_cfgEnum.p_HasNext()){
			c_sBuildingCfg t_buildingCfg=t_cfgEnum.p_NextObject();
			// Skips configs that are not buildable or do not belong to the current scene; this is
			// the negation of the filter in m_sBuildListForm_new.
			if(!t_buildingCfg.m_CanBuild || (GameGlobals.g_game.m_gameSceneId!=6 || !t_buildingCfg.m_InCity) && (GameGlobals.g_game.m_gameSceneId!=7 || t_buildingCfg.m_InCity)){
				continue;
			}
			c_sBuildingSortNode t_node=(new c_sBuildingSortNode()).m_sBuildingSortNode_new();
			t_node.m_orders=t_buildingCfg.m_Orders;
			t_node.m_buildingCfg=t_buildingCfg;
			// Counts existing instances whose NameId matches this config id: city buildings in
			// scene 6, territory entries otherwise.
			int t_count=0;
			if(GameGlobals.g_game.m_gameSceneId==6){
				c_ValueEnumerator4 t_buildingEnum=GameGlobals.g_gamecity.m_BuildingMap.p_Values().p_ObjectEnumerator();
				while(t_buildingEnum.p_HasNext()){
					if(t_buildingEnum.p_NextObject().m_NameId==t_buildingCfg.m_Id){
						t_count=t_count+1;
					}
				}
			}else{
				c_ValueEnumerator4 t_territoryEnum=GameGlobals.g_gamecity.m_TerritoryMap.p_Values().p_ObjectEnumerator();
				while(t_territoryEnum.p_HasNext()){
					if(t_territoryEnum.p_NextObject().m_NameId==t_buildingCfg.m_Id){
						t_count=t_count+1;
					}
				}
			}
			// A missing level-1 config reports an error and stops init before any card is created.
			if(t_buildingCfg.p_GetLevelCfg(1)==null){
				bb_std_lang.error("buildingCfg.GetLevelCfg(1) FAILED......buildid:"+String.valueOf(t_buildingCfg.m_Id));
				return 0;
			}
			// The per-building limit comes from the game property "Building<id>Max"; a value of 0
			// means this limit is skipped.
			int t_countLimit=GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Building"+String.valueOf(t_buildingCfg.m_Id)+"Max");
			// Order penalties: +1000 when a count cap is reached, +500 when build conditions fail.
			// For example, base order 3 becomes 1003 when capped or 503 when blocked.
			if(t_countLimit!=0 && t_count>=t_countLimit){
				t_node.m_orders=t_node.m_orders+1000;
			}else if(t_buildingCfg.m_MaxQuantity!=0 && t_count>=t_buildingCfg.m_MaxQuantity){
				t_node.m_orders=t_node.m_orders+1000;
			}else{
				int t_auxAttributeType=0;
				// For ids 2101 to 2199 in scene 7, the map level type of the focus cell divided by
				// 10 becomes the auxiliary type for the condition check. For example, type 23
				// gives 2.
				if(GameGlobals.g_game.m_gameSceneId==7 && t_buildingCfg.m_Id>=2101 && t_buildingCfg.m_Id<2200){
					t_auxAttributeType=bb_std_lang.as(c_sGsWorld.class,GameGlobals.g_game.m_gameScene).m_gamemap.p_GetMapLvType(m_focusCx,m_focusCy)/10;
				}
				// The node's condition list is passed here and later handed to the card and the
				// description.
				if(!t_buildingCfg.p_CanBuildOrLevelup(1,t_node.m_conditionList,t_auxAttributeType)){
					t_node.m_orders=t_node.m_orders+500;
				}
			}
			m_buildingSortList.p_AddLast112(t_node);
			t_count=t_count+1;
		}
		// Sorting by order value groups capped and blocked buildings by their penalties.
		m_buildingSortList.p_Sort(1);
		int t_cardIndex=0;
		c_Enumerator104 t_nodeEnum=m_buildingSortList.p_ObjectEnumerator();
		while(t_nodeEnum.p_HasNext()){
			c_sBuildingSortNode t_item3=t_nodeEnum.p_NextObject();
			c_sBuildingCfg t_buildingCfg2=t_item3.m_buildingCfg;
			c_sBuildingCard t_buildingCard=(new c_sBuildingCard()).m_sBuildingCard_new();
			boolean t_canBuild=true;
			// Any penalty (order 500 or more) makes the card unbuildable. Below, 1000 or more sets
			// flag 2 and 500 to 999 sets flag 1.
			if(t_item3.m_orders>=500){
				t_canBuild=false;
			}
			t_buildingCard.p_Init32(this,t_buildingCfg2,t_cardIndex,t_item3.m_conditionList,t_canBuild,t_item3.m_orders,1,true);
			if(t_item3.m_orders>=1000){
				t_buildingCard.p_SetCardFlag(2);
			}else if(t_item3.m_orders>=500){
				t_buildingCard.p_SetCardFlag(1);
			}
			m_cardList.p_AddLast81(t_buildingCard);
			// The guide manager is told about each card as it is created.
			GameGlobals.g_gamecity.m_GuideMgr.p_OnCreateBuildListCard(t_buildingCard);
			t_cardIndex=t_cardIndex+1;
		}
		m_desCard=(new c_sBuildingDesCard()).m_sBuildingDesCard_new();
		m_desCard.p_Init33(this,null,null);
		m_desCard.p_Hidden();
		// Id 101 is what c_sBuildListFormEvent matches to send a build request.
		m_btCtrlBuilding=GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"build",m_ctrls_panel_left+918,m_ctrls_panel_top+250,m_scene.m_baseResource,400,0,1,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Common","Build",false),0,null);
		m_btCtrlBuilding.p_SetID(101);
		m_btCtrlBuilding.p_AddCallback(m_formEvent);
		// The disabled twin sits at the same position; p_OnCardDesOpenClick shows only one of the
		// two.
		m_btCtrlBuildingDisable=GameGlobals.g_game.p_NewButton2(m_ctrlsGroup,"btCtrlBuildingDisable",m_btCtrlBuilding.m_x,m_btCtrlBuilding.m_y,m_scene.m_baseResource,400,2,2,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","Common","Build",false),0,null);
		p_MainBtnsAdd(m_btCtrlBuilding);
		p_MainBtnsAdd(m_btCtrlBuildingDisable);
		m_bottomTipGroup=bb_display.g_Display.p_NewGroup(m_formView);
		// The tip is centred horizontally and placed midway between the main panel top and the
		// cards view top.
		bb_display.g_Display.p_NewTextfield(m_bottomTipGroup,bb_display.g_Display.m_width/2,m_mainPanelTop+(m_cardsViewTop-m_mainPanelTop)/2,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","BuidingForm","lbFormTip",false),-1,-1,36);
		return 0;
	}
	public final int p_OnSetCardsViewParam(){
		p_CreateMainPanel(false,false,false,-1,-1,true,-1);
		// Scales with screen height using integer math: height 684 gives 128, and 1368 gives 256.
		m_cardsViewTop=bb_display.g_Display.m_height*128/684;
		m_cardsViewLeft=m_mainPanelLeft;
		m_cardsViewWidth=m_mainPanelWidth;
		// The cards view runs down to the bottom of the main panel.
		m_cardsViewHeight=m_mainPanelTop+m_mainPanelHeight-m_cardsViewTop;
		return 0;
	}
	public final int p_OnSetFormEvent(){
		m_formEvent=(new c_sBuildListFormEvent()).m_sBuildListFormEvent_new();
		return 0;
	}
	public final int p_OnShow2(){
		p_SetViewMode(0,200,true,0);
		return 0;
	}
	public final int p_OnUpdateBuilding3(String t_errorCategory,String t_errorMessage,int t_buildid,int t_loc){
		// Clears the waiting state set when the build request was sent.
		p_SetWaitingState2(false);
		// A non-empty message is shown as localized error text for 2000 ms and the form stays
		// open; on success a sound plays and the form closes.
		if(t_errorMessage.length()>0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",t_errorCategory,t_errorMessage,false),2000,0,100);
		}else{
			GameGlobals.g_mediamgr.p_PlaySnd("buildstart",-1,0);
			m_scene.p_CloseCurrentLv2Form();
		}
		return 0;
	}
}
