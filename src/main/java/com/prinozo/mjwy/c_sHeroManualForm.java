/*
 * Presents a browse-only card bag that lists the heroes of two manual pages, with every card
 * action button turned off. Init creates one tab button and one c_sHeroManual per page id. Showing
 * the form opens page 0 through p_SwitchTab, which asks the server for the heroes if the page list
 * is empty and otherwise rebuilds the cards. p_OnRecvZXGGetHeros refills a page from the reply.
 * p_ResortHeroCards copies the current page's heroes, sorts and filters them, and recreates the
 * cards.
 */
package com.prinozo.mjwy;

class c_sHeroManualForm extends c_sCardsBagForm{
	/**
	 * Lists the page ids; each one gets a tab button and a manual, and their order sets the tabs'
	 * x positions 158 apart.
	 */
	int[] m_tabPId=new int[]{0,1};
	c_List14 m_btTabs=new c_List14().m_List_new();
	c_List129 m_manualList=new c_List129().m_List_new();
	c_sHeroManual m_currentManual=null;
	
	
	public final c_sHeroManualForm m_sHeroManualForm_new(){
		super.m_sCardsBagForm_new();
		m_nameId=22;
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_HEROSELECT","sheetCard/card_bg_0006.png,sheetCard/card_bg_0007.png,sheetCard/card_bg_0008.png,sheetCard/card_bg_0009.png,sheetCard/card_bg_0010.png,sheetCard/card_bg_0005.png",false);
		m_useBtDestory=false;
		m_useBtStrengthen=false;
		m_useBtCombin=false;
		m_useBtDraft=false;
		m_useBtShowoff=false;
		m_useBtAddSlot=false;
		m_useBtExpItem=false;
		return this;
	}
	/**
	 * Searches the manuals linearly and returns null when the id is absent; the callers raise an
	 * error in that case.
	 */
	public final c_sHeroManual p_FindManualById(int pid){
		c_Enumerator126 it=m_manualList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sHeroManual hm=it.p_NextObject();
			if(hm.m_pId==pid){
				return hm;
			}
		}
		return null;
	}
	@Override
	public final int p_OnBagCardFormDiscard(){
		return 0;
	}
	@Override
	public final int p_OnBagCardFormInit(){
		int _x=m_mainPanelLeft+80;
		for(int tid : m_tabPId){
			int sc=2;
			// Tab 0 gets an extra style bit ORed into its button flags.
			if(tid==0){
				sc=sc|0x80;
			}
			c_sButton imgBt=GameGlobals.g_game.p_NewButton2(m__topBgGroup,String.valueOf(tid),_x,m_mainPanelTop-16,m_imageRes,318,0,1,GameGlobals.g_game.m_fontLabel,GameGlobals.g_langmgr.p_Get3("UI","HeroManual","tab_"+String.valueOf(tid),false),sc,null);
			imgBt.p_SetID(1001);
			imgBt.p_AddCallback(m_formEvent);
			_x+=158;
			m_btTabs.p_AddLast14(imgBt);
			c_sHeroManual hm=new c_sHeroManual().m_sHeroManual_new(tid);
			m_manualList.p_AddLast129(hm);
		}
		m_tabHero.p_Hidden();
		m_tabStratagem.p_Hidden();
		m_tabItem.p_Hidden();
		m_tabFace.p_Hidden();
		// This form requests its data per tab in p_SwitchTab, so this flag is cleared.
		m_reqNetPktOnShow=false;
		int x=m_ctrls_panel_left+918;
		int y=m_ctrls_panel_top+140;
		return 0;
	}
	@Override
	public final int p_OnCardDesCloseClick(){
		if(m_focusCard!=null){
			m_heroToolBar.p_Show();
		}
		return 0;
	}
	@Override
	public final int p_OnCardDesOpenClick(){
		if(m_focusCard!=null){
			// Fades the tips out over a time proportional to their current alpha: 150 at full
			// alpha, 75 at 0.5.
			if(m_cardsViewTipGroup.m_color.m_a>0.0f){
				m_cardsViewTipGroup.p_TransAlpha2(0.0f,(int)(m_cardsViewTipGroup.m_color.m_a*150.0f));
			}
			bb_std_lang.as(c_sHeroManualDesCard.class,m_desCard).p_UpdateHero3(bb_std_lang.as(c_sHeroCard.class,m_focusCard).m_hero);
			m_heroToolBar.p_Hidden();
		}
		return 0;
	}
	public final int p_OnRecvZXGGetHeros(String module,String errorMsg,int pid,c_JSONArray heros){
		p_SetWaitingState2(false);
		if(errorMsg.length()!=0){
			GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("Error",module,errorMsg,false),2000,0,100);
		}else{
			c_sHeroManual hm=p_FindManualById(pid);
			if(hm==null){
				bb_std_lang.error("OnRecvZXGGetHeros::not found manual, pid:"+String.valueOf(pid));
			}
			// Replaces the page contents with the server list, discarding the existing heroes
			// first.
			hm.p_Clear2();
			c_Enumerator8 it=heros.m_values.p_ObjectEnumerator();
			while(it.p_HasNext()){
				int hid=it.p_NextObject().p_ToInt();
				GameGlobals.g_WriteLog("..............hid:"+String.valueOf(hid));
				hm.p_Add92(hid);
			}
			// Redraws only when the reply's page is still the one shown; a reply for another tab
			// just fills that page's list.
			if(m_currentManual.m_pId==pid){
				p_OnUpdateHeroCards(-1);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnSetCardsViewParam(){
		p_CreateMainPanel(true,false,true,-1,-1,true,-1);
		m_keepCardBtnSpace=false;
		m_cardsViewTop=m_mainPanelTop;
		m_cardsViewLeft=m_mainPanelLeft;
		m_cardsViewWidth=m_mainPanelWidth;
		m_cardsViewHeight=m_mainPanelHeight;
		// Centres the large-mode view within the panel relative to the screen centre. For example,
		// top 100, height 600, large height 400 and screen 720 give 100+(300-200)-360 = -160.
		m_largeModeViewOffY=m_cardsViewTop+(m_cardsViewHeight/2-m_largeModeViewHeight/2)-bb_display.g_Display.m_height/2;
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		m_formEvent=new c_sHeroManualFormEvent().m_sHeroManualFormEvent_new();
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		p_SwitchTab(0);
		return 0;
	}
	@Override
	public final int p_OnUpdateHeroCards(int itemIndex){
		p_BtGoBackHidden(0);
		if(m_desCard!=null){
			m_desCard.p_Discard();
			m_desCard=null;
		}
		// Rebuilds the description card on every refresh and keeps it hidden until it is opened.
		m_desCard=new c_sHeroManualDesCard().m_sHeroManualDesCard_new();
		m_desCard.p_Init33(this,null,null);
		m_desCard.m_group.p_Hidden();
		m_heroToolBar.p_Show();
		p_ResortHeroCards();
		return 0;
	}
	@Override
	public final int p_ResortHeroCards(){
		// Empties the sort list, then fills it from the current manual and sorts it by the
		// selected key.
		c_Enumerator18 it=m_heroSortList.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_sHero hero=it.p_NextObject();
			m_heroSortList.p_Remove18(hero);
		}
		m_heroSortList.p_Clear2();
		if(m_currentManual!=null){
			c_Enumerator18 it1=m_currentManual.m_heroList.p_ObjectEnumerator();
			while(it1.p_HasNext()){
				c_sHero hero=it1.p_NextObject();
				m_heroSortList.p_AddLast21(hero);
			}
		}
		m_heroSortList.p_SetSortKey(m_heroToolBar.m_cbSort0.m_currentKey);
		m_heroSortList.p_Sort(1);
		p_ReleaseCards();
		int hidx=0;
		c_Enumerator18 it2=m_heroSortList.p_ObjectEnumerator();
		while(it2.p_HasNext()){
			c_sHero hero=it2.p_NextObject();
			// A rarity key of "0" shows every hero; any other key keeps only heroes whose m_Rare
			// string matches. hidx counts only the cards shown.
			if(m_heroToolBar.m_cbSort1.m_currentKey.compareTo("0")!=0&&String.valueOf(hero.m_Rare).compareTo(m_heroToolBar.m_cbSort1.m_currentKey)!=0){
				continue;
			}
			c_sHeroCard heroCard=new c_sHeroCard().m_sHeroCard_new();
			heroCard.p_Init49(this,hero,hidx,null);
			m_cardList.p_AddLast81(heroCard);
			hidx+=1;
		}
		int cardsViewMode=0;
		int col=200;
		// Twelve or more cards switch to mode 2 with a column width of 150 and press the view
		// toggle; fewer cards use mode 0 with 200.
		if(m_cardList.p_Count()>=12){
			if(m_btSwitchView!=null){
				m_btSwitchView.m_checked=true;
				m_btSwitchView.p__FadeToPress();
			}
			cardsViewMode=2;
			col=150;
		}else{
			if(m_btSwitchView!=null){
				m_btSwitchView.m_checked=false;
				m_btSwitchView.p__FadeToNormal();
			}
		}
		p_SetViewMode(cardsViewMode,col,true,0);
		return 0;
	}
	public final int p_SwitchTab(int pid){
		m_currentManual=p_FindManualById(pid);
		if(m_currentManual==null){
			bb_std_lang.error("not found manual, pid:"+String.valueOf(pid));
		}
		// An empty page counts as not yet loaded, so the form waits for the server reply. Page 1
		// is pre-filled at construction, so it shows at once when the configured list is
		// non-empty.
		if(m_currentManual.m_heroList.p_Count()==0){
			p_SetWaitingState2(true);
			GameGlobals.g_gamenet.p_SendZXGGetHeros(pid);
		}else{
			p_OnUpdateHeroCards(-1);
		}
		return 0;
	}
}
