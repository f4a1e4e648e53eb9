/*
 * Runs a bag screen that shows the player's heroes, items, faces and stratagems as a scrolling row
 * of cards, with page 4 swapping that row for a gem box. p_ClickPageTab switches pages: it
 * releases the current cards, rebuilds the panel layout, and then either sends a network request
 * and waits, or builds cards at once from the bag held in GameGlobals.g_gamecity.m_CardsBag.
 * Network replies come back through the p_On... callbacks, which rebuild or refresh cards, show
 * messages and clear the waiting state; gem replies are only passed on to m_gemBox. The tabs, tool
 * bar, action buttons and tip label that the other methods use are built in p_OnCardFormInit and
 * torn down in p_OnCardFormDiscard.
 */
package com.prinozo.mjwy;

class c_sCardsBagForm extends c_sCardBaseForm{
    /**
     * Page that p_OnShow2 opens each time the form is shown.
     */
    int m_defaultPage=0;//c_sCardsBagForm
    c_sSpriteResource m_skillIconRes=null;//c_sCardsBagForm;
    /**
     * Built together with the form; p_OnCardFormInit points its m_lv2form back at this form.
     */
    c_sBagMsgBoxEvent m_msgBoxEvent=(new c_sBagMsgBoxEvent()).m_sBagMsgBoxEvent_new();//c_sCardsBagForm
    c_sButton m_tabHero=null;//c_sCardsBagForm;
    c_sButton m_tabItem=null;//c_sCardsBagForm
    c_sButton m_tabFace=null;//c_sCardsBagForm
    c_sButton m_tabStratagem=null;//c_sCardsBagForm
    c_sLayer m_toolBarLayer=null;//c_sCardsBagForm
    c_sHeroToolBar m_heroToolBar=null;//c_sCardsBagForm
    /**
     * Each m_useBt flag decides whether its button is created at all. Init turns off destroy,
     * strengthen, exp item and combine when the task manager reports the feature closed, so later
     * code checks the flag before touching a button.
     */
    boolean m_useBtAddSlot=true;//c_sCardsBagForm
    c_sGroup m_heroDetailBtGroup=null;//c_sCardsBagForm
    boolean m_useBtDestory=true;//c_sCardsBagForm
    c_sButton m_btDestory=null;//c_sCardsBagForm
    boolean m_useBtStrengthen=true;//c_sCardsBagForm
    c_sButton m_btStrengthen=null;//c_sCardsBagForm
    c_sButton m_btStrengthenDisable=null;//c_sCardsBagForm
    boolean m_useBtExpItem=true;//c_sCardsBagForm
    c_sButton m_btExpItem=null;//c_sCardsBagForm
    boolean m_useBtCombin=true;//c_sCardsBagForm
    c_sButton m_btCombin=null;//c_sCardsBagForm
    boolean m_useBtDraft=true;//c_sCardsBagForm
    c_sButton m_btDraft=null;//c_sCardsBagForm
    boolean m_useBtShowoff=false;//c_sCardsBagForm
    c_sButton m_btShowoff=null;//c_sCardsBagForm
    c_sGroup m_cardsViewTipGroup=null;//c_sCardsBagForm
    c_sTextfield m_lbCardsViewTip=null;//c_sCardsBagForm
    /**
     * -1 means no page is chosen yet, so the first p_ClickPageTab call with any index runs in
     * full.
     */
    int m_currentPage=-1;//c_sCardsBagForm
    /**
     * Indexed by page number and set in p_ClickPageTab; p_OnCardFormDiscard reports entries 0
     * through 4 as read to the bag.
     */
    boolean[] m_pageReaded=new boolean[]{false,false,false,false,false,false};//c_sCardsBagForm
    c_sButton m_btUseFace=null;//c_sCardsBagForm
    c_sLv2GemBox m_gemBox=null;//c_sCardsBagForm
    /**
     * When true, a page whose data has not been fetched asks the server first; when false, cards
     * are built from whatever the bag already holds.
     */
    boolean m_reqNetPktOnShow=true;//c_sCardsBagForm
    c_sHeroSortList m_heroSortList=(new c_sHeroSortList()).m_sHeroSortList_new();//c_sCardsBagForm
    /**
     * -1 shows every hero, 0 hides heroes that belong to any army group, and a positive value
     * hides heroes in that army group.
     */
    int m_filterArmy=-1;//c_sCardsBagForm
    c_sGroup m_bottomTipGroup=null;//c_sCardsBagForm
    c_sTextfield m_lbBottomTip=null;//c_sCardsBagForm
    c_sItemSortList m_itemSortList=(new c_sItemSortList()).m_sItemSortList_new();//c_sCardsBagForm
    /**
     * Empty shows every item; otherwise only items whose id appears here are shown.
     */
    int[] m_filterItem=bb_std_lang.emptyIntArray;//c_sCardsBagForm
    c_sFaceSortList m_faceSortList=(new c_sFaceSortList()).m_sFaceSortList_new();//c_sCardsBagForm
    int m_focusFaceId=0;//c_sCardsBagForm;
    c_sHeroStrengthenForm m_heroStrengthenForm=null;//c_sCardsBagForm
    c_sStratagemSortList m_stratagemSortList=(new c_sStratagemSortList()).m_sStratagemSortList_new();//c_sCardsBagForm  
    c_sButton m_btAddSlot=null;//c_sCardsBagForm
    c_sHeroDraftForm m_draftForm=null;//c_sCardsBagForm
    /**
     * Tick of the last hero card flash in p_OnCardFormUpdate.
     */
    int m_lastTick=0;//c_sCardsBagForm
    /**
     * Index of the card that flashed last; -1 restarts from the first visible card.
     */
    int m_lastFlashCardIdx=-1;//c_sCardsBagForm
    c_sExpItemBox m_expItemBox=null;//c_sCardsBagForm
    c_sLv2CardcombineForm m_cardCombineForm=null;//c_sCardsBagForm
    /**
     * Scratch holder for the ':'-separated parts of an exp item's effect in p_OnUseItem4.
     */
    String[] m_textinfo=bb_std_lang.emptyStringArray;//c_sCardsBagForm
    String m_text="";//c_sCardsBagForm;
	/**
	 * Sets the form's name id and builds its private resource queue from the comma-separated list
	 * of sprite sheets.
	 */
	public final c_sCardsBagForm m_sCardsBagForm_new() {
		super.m_sCardBaseForm_new();
		m_nameId=1;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_CARDSBAG", "sheetCombine.png,sheetCard/card_bg_0006.png,sheetCard/card_bg_0007.png,sheetCard/card_bg_0008.png,sheetCard/card_bg_0009.png,sheetCard/card_bg_0010.png,sheetCard/card_bg_0004.png", false);
		return this;
	}
	/**
	 * The group and label are created on the first show and reused after that, with only the text
	 * changing. The label is centred horizontally, 30 pixels above the bottom of the main panel.
	 * Hiding before the first show does nothing.
	 */
	public final int p_BottomTipShow(boolean show,String text) {
		if(show){
			if(m_bottomTipGroup==null){
				m_bottomTipGroup=bb_display.g_Display.p_NewGroup(m_formView);
				m_lbBottomTip=bb_display.g_Display.p_NewTextfield(m_bottomTipGroup,bb_display.g_Display.m_width/2, m_mainPanelTop+m_mainPanelHeight-30, GameGlobals.g_game.m_fontLabel, text, -1, -1, 36);
			}else{
				m_lbBottomTip.p_SetValue(text);
				m_bottomTipGroup.p_Show();
			}
		}else{
			if(m_bottomTipGroup!=null){
				m_bottomTipGroup.p_Hidden();
			}
		}
		return 0;
	}
	/**
	 * Does nothing when index is already the current page, so tapping the same tab again does not
	 * reload. Otherwise it clears the cards and focus, marks the page visited, resets the layout,
	 * and sets the switch-view button, tool bar, face button and gem box for the new page before
	 * loading its cards. index must be 0 to 5 because it indexes m_pageReaded.
	 */
	public final int p_ClickPageTab(int index) {
		if(m_currentPage!=index){
			this.p_BtGoBackHidden(0);
			this.p_ReleaseCards();
			m_pageReaded[index]=true;
			this.m_cardsView.m_canDragX=true;
			m_currentPage=index;
			// The layout has to be reset before any card is created, because card placement uses
			// the panel size.
			this.p_SetCardsViewParam(m_currentPage);
			if(m_btSwitchView!=null){
				if(m_currentPage==0){
					m_btSwitchView.p_Show();
				}else{
					m_btSwitchView.p_Hidden();
				}
			}
			if(m_heroToolBar!=null){
				if(m_currentPage!=0){
					if(m_heroToolBar!=null){
						m_heroToolBar.p_Hidden();	
					}
				}
			}
			if(m_currentPage!=3){
				if(m_btUseFace!=null){
					m_btUseFace.p_Hidden();
				}
			}
			// Page 4 hides the card row and shows the gem box in its place. Leaving page 4
			// discards the box, so a fresh one is built on every return.
			if(m_currentPage!=4){
				m_cardsView.p_Show();
				m_cardsViewTopLayer.p_Show();
				if(m_gemBox!=null){
					m_gemBox.p_Discard();
					m_gemBox=null;
				}
			}else{
				m_cardsView.p_Hidden();
				m_cardsViewTopLayer.p_Hidden();
				if(m_gemBox==null){
					m_gemBox=(new c_sLv2GemBox()).m_sLv2GemBox_new();
					m_gemBox.p_Init38(this, m_mainPanelTop, m_mainPanelLeft, m_mainPanelWidth, m_mainPanelHeight);
				}
			}
			if(m_currentPage==0){
				if(m_tabHero!=null){
					m_tabHero.p__FadeToPress();
					m_tabHero.m_checked=true;
				}
				if(m_tabItem!=null){
					m_tabItem.p__FadeToNormal();
					m_tabItem.m_checked=false;
				}
				if(m_tabFace!=null){
					m_tabFace.p__FadeToNormal();
					m_tabFace.m_checked=false;
				}
				NativeTime.GetTickCount();
				// With m_reqNetPktOnShow false, no request is made. When p_RequestHeros returns
				// false the form waits for a later update; otherwise the cards are built at once
				// from the hero data the bag already holds.
				if(m_reqNetPktOnShow&&(GameGlobals.g_gamecity.m_CardsBag.p_RequestHeros(true)==false)){
					this.p_SetWaitingState2(true);
				}else{
					this.p_OnUpdateHeroCards(-1);
				}
				this.p_BottomTipShow(false,"");
			}else if(m_currentPage==1){
				if(m_tabHero!=null){
					m_tabHero.p__FadeToNormal();
					m_tabHero.m_checked=false;
				}
				if(m_tabItem!=null){
					m_tabItem.p__FadeToPress();
					m_tabItem.m_checked=true;
				}
				if(m_tabFace!=null){
					m_tabFace.p__FadeToNormal();
					m_tabFace.m_checked=false;
				}
				// An m_itemsUpdateTick of 0 means no items have been received yet, so a fetch is
				// sent and the form waits; otherwise the current item map is shown.
				if(m_reqNetPktOnShow&&GameGlobals.g_gamecity.m_CardsBag.m_itemsUpdateTick==0){
					GameGlobals.g_gamenet.p_SendGetItems();
					this.p_SetWaitingState2(true);
				}else{
					this.p_OnUpdateItemCards();
				}
				this.p_BottomTipShow(false, "");
			}else if(m_currentPage==3){//Face
				if(m_tabHero!=null){
					m_tabHero.p__FadeToNormal();
					m_tabHero.m_checked=false;
				}
				if(m_tabItem!=null){
					m_tabItem.p__FadeToNormal();
					m_tabItem.m_checked=false;
				}
				if(m_tabFace!=null){
					m_tabFace.p__FadeToPress();
					m_tabFace.m_checked=true;
				}
				// The use button is built on the first visit to the face page, at the hero tool
				// bar's height, so m_heroToolBar must already exist. It gets id 208, is routed to
				// the form event, and starts hidden.
				if(m_btUseFace==null){
					m_btUseFace=GameGlobals.g_game.p_NewButton2(m_formView,"btUseFace",bb_display.g_Display.m_width/2, m_heroToolBar.m_y, m_scene.m_baseResource, 400, 0, 1, GameGlobals.g_game.m_fontBtn, GameGlobals.g_langmgr.p_Get3("UI", "Common", "Use", false), 0, null);
					m_btUseFace.p_SetID(208);
					m_btUseFace.p_AddCallback(m_formEvent);
					m_btUseFace.p_Hidden();
				}
				if(m_reqNetPktOnShow&&GameGlobals.g_gamecity.m_CardsBag.m_facesUpdateTick==0){
					GameGlobals.g_gamenet.p_SendGetFaces();
					this.p_SetWaitingState2(true);
				}else{
					this.p_OnUpdateFaceCards();
				}
			}
		}
		return 0;
	}
	/**
	 * Last step after cards are rebuilt: it clears the waiting state and applies the view mode. On
	 * the hero page, when the record's default hero size is 1, the mode is forced to 2 and a
	 * positive data becomes 150, and the switch-view button is shown pressed; otherwise the button
	 * is shown normal. For example, p_FixInit(0, 200) on the hero page with default size 1 ends as
	 * p_SetViewMode(2, 150, true, 0).
	 */
	public final int p_FixInit(int mode,int data) {
		if(m_currentPage==0){
			if(GameGlobals.g_gamerecord.p_GetHeroDefaultSize()==1){
				if(data>0){
					data=100+50;
				}
				mode=2;
				if(m_btSwitchView!=null){
					m_btSwitchView.m_checked=true;
					m_btSwitchView.p__FadeToPress();
				}
			}else{
				if(m_btSwitchView!=null){
					m_btSwitchView.m_checked=false;
					m_btSwitchView.p__FadeToNormal();
				}
			}
		}
		GameGlobals.g_WriteLog("Cards Bag FixInit--- ");
		this.p_SetWaitingState2(false);	
		this.p_SetViewMode(mode, data, true, 0);
		return 0;
	}
	/**
	 * Hook with no body, called at the very start of p_OnCardFormDiscard; it is not final, so a
	 * subclass can add its own cleanup.
	 */
	public int p_OnBagCardFormDiscard(){
		return 0;
	}
	/**
	 * Hook with no body, called at the end of p_OnCardFormInit once every control exists.
	 */
	public int p_OnBagCardFormInit(){
		return 0;
	}
	/**
	 * Reply to a slot purchase: it ends the wait, then either shows the localized error for 2000
	 * ms or refreshes the slot display from the bag's hero count.
	 */
	public final int p_OnBuyCellRes(String errorType,String error,int newTotalCell) {
		this.p_SetWaitingState2(false);
		if(error.length()>0){
			m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorType, error, false) , 2000, 0, 100);
		}else{
			p_OnUpdateHeroSlotState();
		}
		return 0;
	}
	@Override
	public int p_OnCardDesCloseClick(){
		if(m_focusCard!=null){
			if(m_cardsViewTipGroup.m_color.m_a<1.0f){
				m_cardsViewTipGroup.p_TransAlpha2(1.0f, (int)((1.0f-m_cardsViewTipGroup.m_color.m_a)*150));
			}
			if(m_currentPage==0){
				this.m_heroToolBar.p_Show();
			}
		}
		return 0;
	}
	@Override
	public int p_OnCardDesOpenClick(){
		if(m_focusCard!=null){
			if(m_cardsViewTipGroup.m_color.m_a>0.0f){
				m_cardsViewTipGroup.p_TransAlpha2(0.0f, (int)(m_cardsViewTipGroup.m_color.m_a*150));
			}
			if(m_currentPage==0){
				c_sHeroDesCard desCard=bb_std_lang.as(c_sHeroDesCard.class,m_desCard);
				c_sHeroCard heroCard=bb_std_lang.as(c_sHeroCard.class,m_focusCard);
				c_sHero hero=GameGlobals.g_gamecity.m_CardsBag.p_FindHero(heroCard.m_id);
				if(hero!=null){
					desCard.p_UpdateHero3(hero);
					heroCard.p_UpdateHero(hero,0);
					if(m_useBtDraft){
						// Draft shows only for heroes in an army group (non-zero id), and destroy
						// shows only for heroes with none.
						if(hero.m_ArmyGroupId==0){
							m_btDraft.p_Hidden();
						}else{
							m_btDraft.p_Show();
						}
					}
					if(m_useBtDestory){
						if(hero.m_ArmyGroupId==0){
							m_btDestory.p_Show();
						}else{
							m_btDestory.p_Hidden();
						}
					}
					if(m_useBtStrengthen){
						if(!hero.p_CanStrengthen(true)&&!hero.p_CanStrengthen(false)){
							m_btStrengthen.p_Show();
						}else{
							m_btStrengthen.p_Show();
							m_btStrengthenDisable.p_Hidden();
						}
					}
					if(m_useBtExpItem){
						boolean hasExpItem=false;
						c_sArmyGroup armygroup=null;
						// usable when the hero is free or its army group is idle, and it can still gain experience
						if(((hero.m_ArmyGroupId==0)||((armygroup=GameGlobals.g_gamecity.p_FindArmyGroupById(hero.m_ArmyGroupId))==null)||(armygroup.m_state==0)||(armygroup.m_state==3))
								&&((hero.m_Level<bb_std_lang.length(GameGlobals.g_gameconfig.m_HeroExpTable))||(hero.m_EXP<GameGlobals.g_gameconfig.p_GetHeroExp(hero.m_Level, hero.m_Rare)))){
							hasExpItem=true;
						}
						if(hasExpItem){
							m_btExpItem.p_Show();
						}else{
							m_btExpItem.p_Hidden();
						}
					}
				}
				m_heroToolBar.p_Hidden();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormDiscard() {
		this.p_OnBagCardFormDiscard();
		// The four tabs are created together in init, so one null check covers all of them.
		if(m_tabHero!=null){
			m_tabHero.p_Discard();
			m_tabStratagem.p_Discard();
			m_tabItem.p_Discard();
			m_tabFace.p_Discard();
		}
		if(m_heroStrengthenForm!=null){
			m_heroStrengthenForm.p_Discard();
			m_heroStrengthenForm=null;
		}
		if(m_gemBox!=null){
			m_gemBox.p_Discard();
			m_gemBox=null;
		}
		c_Enumerator18 it=this.m_heroSortList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sHero c=(it.p_NextObject());
			m_heroSortList.p_Remove18(c);
		}
		m_heroSortList=null;
		// Skipped when there is no game city; otherwise each visited page from 0 to 4 is reported
		// read to the bag with -1.
		for(int i=0;i<=4;i=i+1){
			if(GameGlobals.g_gamecity!=null){
				if(m_pageReaded[i]){
					GameGlobals.g_gamecity.m_CardsBag.p_SetUnitReaded(i,-1);
				}
			}
		}
		c_Enumerator75 it2=this.m_itemSortList.p_ObjectEnumerator();
		while(it2.p_HasNext()){
			c_sItem c=(it2.p_NextObject());
			m_itemSortList.p_Remove57(c);
		}
		m_itemSortList=null;
		c_Enumerator77 it3=this.m_stratagemSortList.p_ObjectEnumerator();
		while(it3.p_HasNext()){
			c_sStratagem c=(it3.p_NextObject());
			m_stratagemSortList.p_Remove59(c);
			c.p_Discard();
		}
		m_stratagemSortList=null;
		c_Enumerator76 it4=this.m_faceSortList.p_ObjectEnumerator();
		while(it4.p_HasNext()){
			c_sFace c=(it4.p_NextObject());
			m_faceSortList.p_Remove58(c);
		}
		m_faceSortList=null;
		if(m_heroToolBar!=null){
			m_heroToolBar.p_Discard();
			m_heroToolBar=null;
		}
		if(m_toolBarLayer!=null){
			m_toolBarLayer.p_Discard();
		}
		if(m_btDestory!=null){
			m_btDestory.p_Discard();
		}
		// The strengthen button and its disabled copy are created together, so one check covers
		// both.
		if (m_btStrengthen!=null){
			m_btStrengthen.p_Discard();
			m_btStrengthenDisable.p_Discard();
		}
		if(m_btCombin!=null){
			m_btCombin.p_Discard();
		}
		if(m_btDraft!=null){
			m_btDraft.p_Discard();
		}
		if(m_btShowoff!=null){
			m_btShowoff.p_Discard();
		}
		if(m_heroDetailBtGroup!=null){
			m_heroDetailBtGroup.p_Discard();
		}
		// The label is discarded before the group that holds it.
		if(m_cardsViewTipGroup!=null){
			m_lbCardsViewTip.p_Discard();
			m_cardsViewTipGroup.p_Discard();
		}
		if(m_btAddSlot!=null){
			m_btAddSlot.p_Discard();
		}
		if(m_lbBottomTip!=null){
			m_lbBottomTip.p_Discard();
		}
		if(m_bottomTipGroup!=null){
			m_bottomTipGroup.p_Discard();
		}
		m_msgBoxEvent=null;
		m_filterItem=bb_std_lang.emptyIntArray;
		return 0;
	}
	@Override
	public final int p_OnCardFormInit() {
		m_skillIconRes=bb_std_lang.as(c_sGsMap.class,m_scene).m_resMgr.m_skillIconRes;
		m_msgBoxEvent.m_lv2form=this;
		int x=m_mainPanelLeft+80;
		int y=m_mainPanelTop -16;
		// The tab ids 100, 101, 104 and 102 reach m_formEvent through the callbacks added here.
		this.m_tabHero=GameGlobals.g_game.p_NewButton2(m__topBgGroup,"tabHero",x, y, m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "tabHero", false), 130, null);
		this.m_tabHero.p_SetID(100);
		this.m_tabHero.p_AddCallback(m_formEvent);
		x+=158;
		this.m_tabItem=GameGlobals.g_game.p_NewButton2(m__topBgGroup,"tabItem",x, y, m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "tabItem", false), 2, null);
		this.m_tabItem.p_SetID(101);
		this.m_tabItem.p_AddCallback(m_formEvent);
		x+=158;
		this.m_tabFace=GameGlobals.g_game.p_NewButton2(m__topBgGroup,"tabFace",x, y, m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "tabFace", false), 2, null);
		this.m_tabFace.p_SetID(104);
		this.m_tabFace.p_AddCallback(m_formEvent);
		x+=158;
		this.m_tabStratagem=GameGlobals.g_game.p_NewButton2(m__topBgGroup,"tabStratagem",x, y, m_imageRes, 318, 0, 1, GameGlobals.g_game.m_fontLabel, GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "tabStratagem", false), 2, null);
		this.m_tabStratagem.p_SetID(102);
		this.m_tabStratagem.p_AddCallback(m_formEvent);
		x+=158;
		this.m_tabStratagem.p_Hidden();
		this.m_toolBarLayer=(new c_sLayer()).m_sLayer_new();
		this.m_scene.m_layerList.p_InsertAfter(m_cardsViewTopLayer, this.m_toolBarLayer);
		this.m_toolBarLayer.p_CreateLayer2(m_scene, m_formView.m_offsetX, 0, bb_display.g_Display.m_width, bb_display.g_Display.m_height, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 128);
		
		this.m_heroToolBar=(new c_sHeroToolBar()).m_sHeroToolBar_new();
		this.m_heroToolBar.p_Init60(this, m_toolBarLayer);
		this.m_toolBarLayer.p_LinkPosition(m_formView);
		this.m_heroDetailBtGroup=bb_display.g_Display.p_NewGroup(m_ctrlsGroup);
		x=m_ctrls_panel_left + 918;
		y=m_ctrls_panel_top + 140;
		// A flag that is already false stays false; a true flag is checked against task "10".
		// Strengthen, exp item and combine follow the same pattern with "11", "12" and "13".
		if (this.m_useBtDestory==true){
			m_useBtDestory=GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("10", -1);
		}
		if (this.m_useBtDestory){
			m_btDestory=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btDestory",x, y, m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btDestory", false), 0, null);
			m_btDestory.p_SetID(201);
			m_btDestory.p_AddCallback(m_formEvent);
			this.p_MainBtnsAdd(m_btDestory);
			y+=76;
		}
		if(m_useBtStrengthen==true){
			m_useBtStrengthen=(GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("11", -1));
		}
		if(m_useBtStrengthen){
			m_btStrengthen=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btStrengthen",x, y, m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btStrengthen", false), 0, null);
			m_btStrengthen.p_SetID(202);
			m_btStrengthen.p_AddCallback(m_formEvent);
			y+=76;
			this.p_MainBtnsAdd(m_btStrengthen);
			// The disabled copy sits exactly on the enabled button's position and starts hidden,
			// so swapping which one shows changes the look without moving anything.
			m_btStrengthenDisable=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btStrengthenDisable",m_btStrengthen.m_x, m_btStrengthen.m_y, m_scene.m_baseResource, 400, 2,2,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btStrengthen", false), 0, null);
			m_btStrengthenDisable.p_Hidden();
			this.p_MainBtnsAdd(m_btStrengthenDisable);		
		}
		if(m_useBtExpItem){
			m_useBtExpItem=GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("12", -1);
		}
		if(m_useBtExpItem){
			m_btExpItem=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btExpItem",x, y, m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btExpItem", false), 0, null);
			m_btExpItem.p_SetID(205);
			m_btExpItem.p_AddCallback(m_formEvent);
			this.p_MainBtnsAdd(m_btExpItem);
			y+=76;
		}
		if(m_useBtCombin){
			m_useBtCombin=GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("13", -1);
		}
		if(m_useBtCombin){
			m_btCombin=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btCombin",x, y, m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btCombin", false), 0, null);
			m_btCombin.p_SetID(203);
			m_btCombin.p_AddCallback(m_formEvent);
			this.p_MainBtnsAdd(m_btCombin);
			y+=76;
		}
		if(m_useBtDraft){
			m_btDraft=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btDraft",x, y, m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btDraft", false), 0, null);
			m_btDraft.p_SetID(204);
			m_btDraft.p_AddCallback(m_formEvent);
			this.p_MainBtnsAdd(m_btDraft);
			y+=76;
		}
		if(m_useBtShowoff){
			m_btShowoff=GameGlobals.g_game.p_NewButton2(m_heroDetailBtGroup,"btShowoff",x, y, m_scene.m_baseResource, 400, 0,1,GameGlobals.g_game.m_fontBtn,GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "btShowoff", false), 0, null);
			m_btShowoff.p_SetID(204);
			m_btShowoff.p_AddCallback(m_formEvent);
			this.p_MainBtnsAdd(m_btShowoff);
			y+=76;
		}
		// The tip group is centred on the cards view: half the display width across, and the
		// middle of the view's height down.
		this.m_cardsViewTipGroup=bb_display.g_Display.p_NewGroup(m_formView);
		x=bb_display.g_Display.m_width/2;
		y=this.m_cardsView.m_offsetY+this.m_cardsView.m_viewHeight/2;
		this.m_cardsViewTipGroup.p_SetXY(x, y);
		m_lbCardsViewTip=bb_display.g_Display.p_NewTextfield(m_cardsViewTipGroup,0,0,GameGlobals.g_game.m_fontLabel,"",-1,-1,36);
		this.p_OnBagCardFormInit();
		return 0;
	}
	@Override
	public final int p_OnCardFormUpdate(int tick) {
		if (this.m_heroStrengthenForm!=null){
			this.m_heroStrengthenForm.p_OnFormUpdate(tick);
		}
		if(m_draftForm!=null){
			m_draftForm.p_OnFormUpdate(tick);
		}
		if(m_desCard!=null){
			this.m_desCard.p_OnLoop(tick);
		}
		int index=0;
		float ww,hh,uw,vh;
		// every 2 seconds, play the flash animation on the next visible hero card
		if((m_currentPage==0)&&(tick>=m_lastTick+2000)){
			m_lastTick=tick;
			while((m_cardList.p_Count()>0)&&(index<m_cardList.p_Count())){
				c_sCardBase card=m_cardList.p_Get2(index);
				ww=card.m_startScale*324;
				hh=card.m_startScale*430;
				uw=card.m_startX-ww/2;
				vh=card.m_startY-hh/2;
				if(uw+ww<-m_cardsView.m_x){
					index=index+1;
					continue;
				}
				if(uw>=-m_cardsView.m_x+m_cardsView.m_viewWidth){
					index=0;
					m_lastFlashCardIdx=-1;
					continue;
				}
				if(index>m_lastFlashCardIdx){
					m_lastFlashCardIdx=index;
					// Flashing the last card in the list also resets the index, so the next round
					// starts over.
					if(m_lastFlashCardIdx>=(m_cardList.p_Count()-1)){
						m_lastFlashCardIdx=-1;
					}
					bb_std_lang.as(c_sHeroCard.class,card).p_PlayFlashAni(0, false);
					break;
				}
				index=index+1;
			}
		}
		return 0;
	}
	/**
	 * Reply to a hero delete. On success it removes the card, and for "Game.ResolveHero" shows the
	 * converted effect in place of {TEXT} in the lbResolveRes string. Whatever the outcome, it
	 * then updates the empty tip and slot display, ends the wait and plays the delete sound.
	 */
	public final int p_OnDeleteHeroCard(int heroId,String errorType,String error,String effect) {
		if(error.length()==0){
			this.p_RemoveCard(heroId, 100);
			if(errorType.compareTo("Game.ResolveHero")==0){
				GameGlobals.g_WriteLog("OnDeleteHeroCard effect:"+ GameGlobals.g_gameconfig.p_Effect2String(effect, 1, 100));
				m_text=bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI", "CardsBag", "lbResolveRes", false),"{TEXT}",GameGlobals.g_gameconfig.p_Effect2String(effect, 1, 100));
				m_scene.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(m_text, ""), 2000, 1, 100);
			}
		}else{
			m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorType, error, false) , 2000, 0, 100);
		}
		if(m_cardList.p_Count()==0){
			// Tip text is the rarity filter label, then " : ", the number of cards shown, " / "
			// and HeroMax; for example "<label> : 0 / 60" when HeroMax is 60.
			m_lbCardsViewTip.p_SetValue(m_heroToolBar.m_cbSort1.m_currentText+" : "+String.valueOf(m_cardList.p_Count())+" / "+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("HeroMax")));
			m_cardsViewTipGroup.p_TransAlpha2(1.0f, 0);
			m_cardsViewTipGroup.p_Show();
		}else{
			m_cardsViewTipGroup.p_Hidden();
		}
		p_OnUpdateHeroSlotState();
		this.p_SetWaitingState2(false);
		GameGlobals.g_mediamgr.p_PlaySnd("delhero", -1, 0);
		return 0;
	}
	/**
	 * The draft form gets the reply first so it can show the result. On success it is discarded,
	 * and the focused card, which is taken to be a hero card, switches to the new hero id when
	 * that id is positive.
	 */
	public final int p_OnDraftComplete(String errorType,String error,int newHeroId,int colorIdx,int newLevel,c_JSONArray currrentCrystals) {
		if(m_draftForm!=null){
			m_draftForm.p_OnDraftComplete(errorType,error,newHeroId,colorIdx,newLevel,currrentCrystals);
		}
		if(error.length()==0){
			if(m_draftForm!=null){
				m_draftForm.p_Discard();
			}
			if(newHeroId>0){
				bb_std_lang.as(c_sHeroCard.class,m_focusCard).p_UpdateHero2(newHeroId);
			}
		}
		return 0;
	}
	/**
	 * Runs only on the hero page. The owner's card gets its soldier count refreshed even when it
	 * has no focus; combat and the detail card are refreshed only when it is the focused card.
	 */
	public final int p_OnHeroSkillChange(String errorType,String error,int ownerId,int newSkillId) {
		if(error.length()<=0){
			if(m_currentPage==0){
				if((m_focusCard!=null)&&(m_focusCard.m_id==ownerId)){
					bb_std_lang.as(c_sHeroCard.class,m_focusCard).p_UpdateCombat();
					this.p_OnCardDesOpenClick();//刷新技能框
				}
				c_sCardBase card=this.p_FindCard(ownerId);
				if(card!=null){
					bb_std_lang.as(c_sHeroCard.class,card).p_UpdateSoldierCount();//改变技能后需要修改一下当前兵的最大值
				}
			}
		}
		return 0;
	}
	/**
	 * The gem replies here and below go to the gem box only while it exists, which is while page 4
	 * is open; at any other time they are dropped.
	 */
	public final int p_OnReceiveBatchBetSkill2(String errorType,String error,int consumeCrystalId,int consumeCrystalValue,c_List82 skillGems) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveBatchBetSkill2(errorType,error,consumeCrystalId,consumeCrystalValue,skillGems);
		}
		return 0;
	}
	public final int p_OnReceiveBetSkill2(String errorType,String error,int consumeCrystalId,int consumeCrystalValue,c_sSkillGem skillGem,int currentCrystalValue) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveBetSkill2(errorType,error,consumeCrystalId,consumeCrystalValue,skillGem,currentCrystalValue);
		}
		return 0;
	}
	public final int p_OnReceiveBuySkillMax2(String errorType,String error,int currentMax,int newMax,int consumeCrystalId) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveBuySkillMax2(errorType,error,currentMax,newMax,consumeCrystalId);
		}
		return 0;
	}
	public final int p_OnReceiveDevourSkill2(String errorType,String error,int newCrystalLevel,c_JSONArray gemids,int crystalValue) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveDevourSkill2(errorType,error,newCrystalLevel,gemids,crystalValue);
		}
		return 0;
	}
	public final int p_OnReceiveGetSkills2(String errorType,String error,c_List82 skillgems) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveGetSkills2(errorType,error,skillgems);
		}
		return 0;
	}
	public final int p_OnReceiveLockSkill(String errorType,String error,int skillGemId) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveLockSkill(errorType,error,skillGemId);
		}
		return 0;
	}
	public final int p_OnReceiveUnlockSkill(String errorType,String error,int skillGemId) {
		if(m_gemBox!=null){
			m_gemBox.p_OnReceiveUnlockSkill(errorType,error,skillGemId);
		}
		return 0;
	}
	@Override
	public int p_OnSetCardsViewParam(){
		this.p_SetCardsViewParam(0);
		return 0;
	}
	@Override
	public int p_OnSetFormEvent() {
		// Installs the bag's own event handler, which gets the button ids set in p_OnCardFormInit.
		this.m_formEvent=(new c_sCardsBagFormEvent()).m_sCardsBagFormEvent_new();
		return 0;
	}
	@Override
	public int p_OnShow2() {
		p_ClickPageTab(m_defaultPage);
		return 0;
	}
	/**
	 * Refreshes only when the strengthened hero is the focused card on the hero page; errors are
	 * not shown here.
	 */
	public final int p_OnStrengthenHeroComplete2(String errorType,String error,int heroId) {
		if((m_currentPage==0)&&(m_focusCard!=null)&&(m_focusCard.m_id==heroId)){
			this.p_OnCardDesOpenClick();
			this.p_MainBtnsUpdate(0, 0);
		}
		return 0;
	}
	/**
	 * Clears m___cardsEnterFinish before rebuilding, then hides the hero action buttons because
	 * they do not apply to faces.
	 */
	public final int p_OnUpdateFaceCards() {
		this.m___cardsEnterFinish=0;
		this.p_ResortFaceCards();
		if(m_heroDetailBtGroup!=null){
			m_heroDetailBtGroup.p_Hidden();
		}
		return 0;
	}
	/**
	 * Updates one hero's card, and its detail card if it has focus. Heroes with no card, whether
	 * filtered out or off the hero page, are ignored.
	 */
	public final int p_OnUpdateHeroCard(c_sHero hero) {
		if (m_currentPage==0){
			if(hero!=null){
				c_sCardBase card=p_FindCard(hero.m_Id);
				if(card!=null){
					bb_std_lang.as(c_sHeroCard.class,card).p_UpdateHero2(hero.m_Id);
					if(m_focusCard==card){
						bb_std_lang.as(c_sHeroDesCard.class,m_desCard).p_UpdateHero3(hero);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * A createTick of -1 rebuilds everything: a new, hidden detail card, the tool bar and buttons
	 * shown, cards re-sorted and slot state updated. Any other value refreshes the existing cards
	 * in place from the hero map, without adding or removing cards.
	 */
	public int p_OnUpdateHeroCards(int createTick) {
		if(createTick==-1){
			this.m___cardsEnterFinish=0;
			if(m_desCard!=null){
				m_desCard.p_Discard();
				m_desCard=null;
			}
			m_desCard=(new c_sBagHeroDesCard()).m_sBagHeroDesCard_new();
			m_desCard.p_Init33(this, null, null);
			m_desCard.m_group.p_Hidden();
			m_heroToolBar.p_Show();
			m_heroDetailBtGroup.p_Show();
			this.p_ResortHeroCards();
			this.m_cardsViewTipGroup.p_Show();
			this.p_OnUpdateHeroSlotState();
		}else{//刷新
			if(GameGlobals.g_gamecity.m_CardsBag.m_heroMap!=null){
				c_ValueEnumerator42 it=GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_sHero h=bb_std_lang.as(c_sHero.class,it.p_NextObject());
					this.p_OnUpdateHeroCard(h);
				}
			}
		}
		return 0;
	}
	/**
	 * The tip counts only the cards shown after filters, while the add-slot label counts the whole
	 * hero map, for example "12/40". Once BuyHeroMaxCount reaches the length of the price table,
	 * the add-slot icon is replaced with sprite 328, placed 32 px left of the button's centre.
	 */
	public final int p_OnUpdateHeroSlotState() {
		if(m_cardList.p_Count()==0){
			m_lbCardsViewTip.p_SetValue(m_heroToolBar.m_cbSort1.m_currentText+" : "+String.valueOf(m_cardList.p_Count())+" / "+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("HeroMax")));
			m_cardsViewTipGroup.p_Show();
			m_cardsViewTipGroup.p_TransAlpha2(1.0f, 0);
		}else{
			m_cardsViewTipGroup.p_Hidden();
		}		
		if(m_heroToolBar!=null){
			if((m_heroToolBar.m_btAddSlot!=null)){
				m_heroToolBar.m_btAddSlot.m_textImage.p_SetValue(String.valueOf(GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Count())+"/"+String.valueOf(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("HeroMax")));
				if(GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("BuyHeroMaxCount")>=bb_std_lang.length(GameGlobals.g_gameconfig.m_BuyHeroMaxPrice)){
					m_heroToolBar.m_btAddSlot.p_Remove6(m_heroToolBar.m_iconAddSlot);
					m_heroToolBar.m_iconAddSlot=null;
					m_heroToolBar.m_iconAddSlot=bb_display.g_Display.p_NewImageFromSprite(m_heroToolBar.m_btAddSlot, m_heroToolBar.m_btAddSlot.m_normalImage.m_width / 2-32, 0, m_imageRes, 328, 1);
				}
			}
		}
		return 0;
	}
	/**
	 * Acts only on the item page. An item that already has a card is updated in place. A new item
	 * is appended with index equal to the current count and placed one screen width to the right,
	 * and the view mode is applied again so it slides in.
	 */
	public final int p_OnUpdateItem(int itemId) {
		if(m_currentPage==1){
			c_sCardBase itemCard=p_FindCard(itemId);
			if (itemCard!=null){
				bb_std_lang.as(c_sItemCard.class,itemCard).p_UpdateItem(bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1,itemId)));
			}else{
				c_sItem item=bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1,itemId));
				m_itemSortList.p_AddLast84(item);
				c_sItemCard newCard=(new c_sItemCard()).m_sItemCard_new();
				newCard.p_Init63(this, item.m_Id, this.m_cardList.p_Count(), item);
				newCard.p_TransMove5(newCard.m_startX+bb_display.g_Display.m_width, newCard.m_startY,0);
				m_cardList.p_AddLast81(newCard);
				this.p_SetViewMode(0, 200, false, m_cardsView.m_x);
			}
		}
		return 0;
	}
	/**
	 * Collects the bag's items, applies m_filterItem, sorts, releases the old cards and creates
	 * new ones with consecutive indices. For example, a filter of {5, 9} with items 3, 5 and 9
	 * gives cards for 5 and 9 at indices 0 and 1. Each item is checked against the filter by a
	 * linear scan.
	 */
	public final int p_OnUpdateItemCards() {
		this.m___cardsEnterFinish=0;
		int i=0;
		c_sItem c;
		c_Enumerator75 it2=this.m_itemSortList.p_ObjectEnumerator();
		while(it2.p_HasNext()){
			c=(it2.p_NextObject());
			m_itemSortList.p_Remove57(c);
		}
		// Emptied fully before the refill so items from an earlier pass don't stay in the list.
		m_itemSortList.p_Clear2();
		c_sItem tmp;
		c_ValueEnumerator42 it=GameGlobals.g_gamecity.m_CardsBag.m_itemMap.p_Values().p_ObjectEnumerator();
		while(it.p_HasNext()){
			tmp=bb_std_lang.as(c_sItem.class,it.p_NextObject());
			// a non-empty filter lists the only item ids to show
			if (bb_std_lang.length(this.m_filterItem)!=0){
				boolean addItem=false;
				for( int i2=0;i2<bb_std_lang.length(m_filterItem);i2=i2+1){
					int idx=m_filterItem[i2];
					if(tmp.m_Id==idx){
						addItem=true;
						break;
					}
				}
				if(addItem==false){
					continue;
				}
			}
			m_itemSortList.p_AddLast84(tmp);
		}
		m_itemSortList.p_Sort(1);
		this.p_ReleaseCards();

		i=0;
		c_Enumerator75 it3=this.m_itemSortList.p_ObjectEnumerator();
		while(it3.p_HasNext()){
			c_sItem sItem=it3.p_NextObject();
			c_sItemCard itemCard=(new c_sItemCard()).m_sItemCard_new();
			itemCard.p_Init63(this, sItem.m_Id, i, sItem);
			m_cardList.p_AddLast81(itemCard);
			i=i+1;
		}
		this.p_FixInit(0, 200);
		if(this.m_heroDetailBtGroup!=null){
			m_heroDetailBtGroup.p_Hidden();
		}
		if(m_cardsViewTipGroup!=null){
			if(m_itemSortList.p_Count()>0){
				m_cardsViewTipGroup.p_Hidden();
			}else{
				m_cardsViewTipGroup.p_Show();
				m_cardsViewTipGroup.p_TransAlpha2(1.0f, 0);
				// Shown with full alpha at once because an earlier close fade may have left the
				// group transparent.
				m_lbCardsViewTip.p_SetValue("还没有任何道具");
			}
		}
		return 0;
	}
	/**
	 * Clears m___cardsEnterFinish, rebuilds the stratagem cards and hides the hero action buttons.
	 */
	public final int p_OnUpdateStratagemCards() {
		this.m___cardsEnterFinish=0;

		p_ResortStratagemCards();
		if(m_heroDetailBtGroup!=null){
			m_heroDetailBtGroup.p_Hidden();
		}
		return 0;
	}
	/**
	 * Acts only while the face page is open. On success every face card checks its used state
	 * again and the use button hides; errors go through the game scene instead of this form's
	 * scene.
	 */
	public final int p_OnUseFace(String errorType,String error,int faceId) {
		if(m_currentPage==3){
			this.p_SetWaitingState2(false);	
			if(error.length()>0){
				GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error", errorType, error, false) , 2000, 0, 100);
			}else{
				c_sCardBase card;
				for(c_Enumerator72 it=m_cardList.p_ObjectEnumerator();it.p_HasNext();){
					card=it.p_NextObject();
					bb_std_lang.as(c_sFaceCard.class,card).p_CheckUsed();
				}
				m_btUseFace.p_Hidden();
				m_scene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI", "MsgPop", "NewFaceUsed", false) , 2000, 1, 100);
			}
		}
		return 0;
	}
	/**
	 * Any successful use is reported to the guide manager. For hero exp items with the exp box
	 * open, the effect must have exactly three ':'-separated parts, and the trimmed third part is
	 * parsed as the amount; "a:b:300" gives 300. A focused hero that levelled up gets its level,
	 * combat and flash updated, and m_IsLevelup is cleared so it flashes only once.
	 */
	public final int p_OnUseItem4(String errorType,String error,int itemId,int itemCount,String effectStr,int heroid,boolean isNewMsg) {
		if(error.length()==0){
			GameGlobals.g_gamecity.m_GuideMgr.p_OnUseItem(itemId);
		}
		
		if((errorType.compareTo("Game.UseItemHeroExp")==0)&&(m_expItemBox!=null)){
			c_sItemCfg cfg=GameGlobals.g_gameconfig.p_GetItemCfg(itemId);
			m_textinfo=bb_std_lang.split(cfg.m_Effect, ":");
			if(bb_std_lang.length(m_textinfo)!=3){
				bb_std_lang.error("UseItemHeroExp Effect Error:"+cfg.m_Effect);
			}
			m_expItemBox.p_OnUseExpItem(errorType, error, Integer.parseInt(m_textinfo[2].trim()), isNewMsg);
			if((error.length()==0)&&(m_focusCard!=null)&&(m_focusCard.m_id==heroid)){
				c_sHeroDesCard desCard=bb_std_lang.as(c_sHeroDesCard.class,m_desCard);
				c_sHeroCard heroCard=bb_std_lang.as(c_sHeroCard.class,m_focusCard);
				if((heroCard.m_hero!=null)&&(heroCard.m_hero.m_IsLevelup)){
					heroCard.m_lbLevel.p_SetValue(String.valueOf(heroCard.m_hero.m_Level));
					heroCard.p_UpdateCombat();
					heroCard.p_PlayFlashAni(0, true);
					heroCard.m_hero.m_IsLevelup=false;
				}
				desCard.p_UpdateHero2(heroid);
			}
		}else if(m_currentPage==1){
			this.p_SetWaitingState2(false);
			if(error.length()==0){
				c_sCardBase card=this.p_FindCard(itemId);
				if(card!=null){
					c_sItemCfg itemCfg=GameGlobals.g_gameconfig.p_GetItemCfg(itemId);
					// Batchable items show the effect multiplied by itemCount, unless the server
					// sent an effectStr that is not empty and not "NULL" in any letter case, which
					// is shown instead. Other items show their used message when they have one.
					if(itemCfg.m_CanBatch){
						m_text=GameGlobals.g_gameconfig.p_Effect2String(itemCfg.m_Effect, itemCount, 100);
						if((effectStr.length()!=0)&&(effectStr.toUpperCase().compareTo("NULL")!=0)){
							m_text=GameGlobals.g_gameconfig.p_Effect2String(effectStr, 1, 100);
						}
						m_scene.p_ShowMessage(m_text, 2000, 129, 100);	
					}else{
						if (itemCfg.m_UsedMsg.length()>0){
							m_scene.p_ShowMessage(GameGlobals.g_gameconfig.p_TextImageApply(itemCfg.m_UsedMsg, ""), 2000, 1, 100);
						}
					}
					bb_std_lang.as(c_sItemCard.class,card).p_UpdateItem(bb_std_lang.as(c_sItem.class,GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1,itemId)));
				}
			}else{
				m_text=GameGlobals.g_langmgr.p_Get3("Error", errorType, error, false);
				m_scene.p_ShowMessage(m_text, 2000, 0, 100);
			}
		}
		return 0;
	}
	/**
	 * Focus is cleared first, with 200, so the detail card closes before its card is discarded;
	 * then every card is discarded and the list emptied.
	 */
	public final int p_ReleaseCards() {
		if(m_focusCard!=null){
			p_SetFocusNone2(200);
		}
		c_sCardBase card;
		c_Enumerator72 it=m_cardList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			card=it.p_NextObject();
			card.p_Discard();
		}
		m_cardList.p_Clear2();
		return 0;
	}
	/**
	 * Rebuilds the face cards from the bag's face map in sorted order, resets m_focusFaceId to 0,
	 * and applies view mode 2. When the map is null, no cards are made and the tip shows its empty
	 * message.
	 */
	public final int p_ResortFaceCards() {
		c_sFace face;
		c_Enumerator76 itf=m_faceSortList.p_ObjectEnumerator();
		while(itf.p_HasNext()){
			face=itf.p_NextObject();
			m_faceSortList.p_Remove58(face);
		}
		m_faceSortList.p_Clear2();
		m_focusFaceId=0;
		if(GameGlobals.g_gamecity.m_CardsBag.m_faceMap!=null){
			c_ValueEnumerator42 it=GameGlobals.g_gamecity.m_CardsBag.m_faceMap.p_Values().p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_sBagUnit unit=it.p_NextObject();
				m_faceSortList.p_AddLast85(bb_std_lang.as(c_sFace.class,unit));
			}
		}
		m_faceSortList.p_Sort(1);
		p_ReleaseCards();
		int i=0;
		c_Enumerator76 it2=m_faceSortList.p_ObjectEnumerator();
		while(it2.p_HasNext()){
			face=it2.p_NextObject();
			c_sFaceCard faceCard=(new c_sFaceCard()).m_sFaceCard_new();
			faceCard.p_Init65(this, face.m_Id, i, face);
			m_cardList.p_AddLast81(faceCard);
			i=i+1;
		}
		this.p_FixInit(2, 200);
		if(this.m_cardsViewTipGroup!=null){
			if(m_faceSortList.p_Count()>0){
				m_cardsViewTipGroup.p_Hidden();
			}else{
				m_cardsViewTipGroup.p_Show();
				m_cardsViewTipGroup.p_TransAlpha2(1.0f, 0);
				m_lbCardsViewTip.p_SetValue("还没有任何头像");
			}
		}
		return 0;
	}
	/**
	 * The sort key comes from the first combo box. A second combo key of "0" accepts every rarity;
	 * any other key must equal the hero's rarity as a string, so "3" keeps only heroes whose
	 * m_Rare is 3. Indices count only the cards shown, so there are no gaps. The method is not
	 * final, so a subclass may change the listing.
	 */
	public int p_ResortHeroCards() {
		c_sHero he;
		c_Enumerator18 ith=m_heroSortList.p_ObjectEnumerator();
		while(ith.p_HasNext()){
			he=ith.p_NextObject();
			m_heroSortList.p_Remove18(he);
		}
		m_heroSortList.p_Clear2();
		if(GameGlobals.g_gamecity.m_CardsBag.m_heroMap!=null){
			c_ValueEnumerator42 it=GameGlobals.g_gamecity.m_CardsBag.m_heroMap.p_Values().p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_sBagUnit unit=it.p_NextObject();
				m_heroSortList.p_AddLast21(bb_std_lang.as(c_sHero.class,unit));
			}
		}
		m_heroSortList.p_SetSortKey(m_heroToolBar.m_cbSort0.m_currentKey);
		m_heroSortList.p_Sort(1);
		this.p_ReleaseCards();
		int i=0;
		c_Enumerator18 it2=this.m_heroSortList.p_ObjectEnumerator();
		while(it2.p_HasNext()){
			c_sHero sHero=it2.p_NextObject();
			if((this.m_heroToolBar.m_cbSort1.m_currentKey.compareTo("0")==0)||(String.valueOf(sHero.m_Rare).compareTo(this.m_heroToolBar.m_cbSort1.m_currentKey)==0)){
				boolean skip=false;
				if(this.m_filterArmy!=-1){
					if((m_filterArmy>0)&&(sHero.m_ArmyGroupId==m_filterArmy)){
						skip=true;
					}else if((m_filterArmy==0)&&(sHero.m_ArmyGroupId>0)){
						skip=true;
					}
				}
				if(skip){
					continue;
				}
				c_sHeroCard heroCard=(new c_sHeroCard()).m_sHeroCard_new();
				heroCard.p_Init48(this, sHero.m_Id, i, null);
				m_cardList.p_AddLast81(heroCard);
				i=i+1;
			}
		}
		p_FixInit(0, 200);
		return 0;
	}
	/**
	 * Only stratagems with a count above 0 are listed. The copies made here are discarded on the
	 * next re-sort and in p_OnCardFormDiscard.
	 */
	public final int p_ResortStratagemCards() {
		c_sStratagem stratagem;
		c_Enumerator77 its=m_stratagemSortList.p_ObjectEnumerator();
		while(its.p_HasNext()){
			stratagem=its.p_NextObject();
			m_stratagemSortList.p_Remove59(stratagem);
			stratagem.p_Discard();
		}
		m_stratagemSortList.p_Clear2();
		if(GameGlobals.g_gamecity.m_CardsBag.m_stratagemMap!=null){
			c_ValueEnumerator42 it=GameGlobals.g_gamecity.m_CardsBag.m_stratagemMap.p_Values().p_ObjectEnumerator();
			while(it.p_HasNext()){
				stratagem=bb_std_lang.as(c_sStratagem.class,it.p_NextObject());
				if(stratagem.m_Count>0){
					c_sStratagem sStratagem=(new c_sStratagem()).m_sStratagem_new();//这里必须复制一个，不能用bb_.g_gamecity.m_CardsBag.m_stratagemMap中的元素本身，否则会被删除掉
					sStratagem.p_UpdateByCustom2(stratagem.m_cfg, stratagem.m_Count);
					m_stratagemSortList.p_AddLast86(sStratagem);
				}
			}
		}
		m_stratagemSortList.p_Sort(1);
		p_ReleaseCards();
		int i=0;
		c_Enumerator77 it2=m_stratagemSortList.p_ObjectEnumerator();
		while(it2.p_HasNext()){
			stratagem=it2.p_NextObject();
			
			c_sStratagemCard m_sStratagemCard=(new c_sStratagemCard()).m_sStratagemCard_new();
			m_sStratagemCard.p_Init83(this,stratagem.m_Id, i, stratagem);
			m_cardList.p_AddLast81(m_sStratagemCard);
			i=i+1;
		}
		this.p_FixInit(0, 200);
		if(this.m_cardsViewTipGroup!=null){
			if(m_stratagemSortList.p_Count()>0){
				m_cardsViewTipGroup.p_Hidden();
			}else{
				m_cardsViewTipGroup.p_Show();
				m_cardsViewTipGroup.p_TransAlpha2(1.0f, 0);
				m_lbCardsViewTip.p_SetValue("还没有任何计策");
			}
		}
		return 0;
	}
	/**
	 * p_ClickPageTab passes its page index as the mode, so page 3 uses mode 3 here even though
	 * faces later use view mode 2. Modes 1 and 2 keep space for card buttons; modes 0 and 3 do
	 * not. Mode 4 builds no panel and leaves the cards view rectangle unchanged.
	 */
	public final int p_SetCardsViewParam(int viewMode) {
		if(viewMode==0){//hero
			this.p_CreateMainPanel(true, false, true, -1, -1, true, -1);
			this.m_keepCardBtnSpace=false;
		}else if(viewMode==1){//item
			this.p_CreateMainPanel(true, false, false, -1, -1, true, -1);
			this.m_keepCardBtnSpace=true;
		}else if(viewMode==2){
			this.p_CreateMainPanel(true, false, false, -1, -1, true, -1);
			this.m_keepCardBtnSpace=true;
		}else if(viewMode==3){//Face
			this.p_CreateMainPanel(true, false, true, -1, -1, true, -1);
			this.m_keepCardBtnSpace=false;
		}
		if(viewMode!=4){//skill
			m_cardsViewTop=m_mainPanelTop;
			m_cardsViewLeft=m_mainPanelLeft;
			m_cardsViewWidth=m_mainPanelWidth;
			m_cardsViewHeight=m_mainPanelHeight;
		}
		// Centres the large-mode view on the cards view, relative to the screen centre. With top
		// 100, height 500, large height 400 and display height 720: 100 + 250 - 200 - 360 = -210.
		m_largeModeViewOffY= m_cardsViewTop + m_cardsViewHeight / 2 - m_largeModeViewHeight / 2-bb_display.g_Display.m_height / 2;
		return 0;
	}
}
