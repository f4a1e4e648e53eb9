/*
 * Shows, as a card form, the heroes that a random hero packet (looked up by m_rId) can give. The
 * constructor loads the card backgrounds plus one hero picture per packet hero into a private
 * resource queue. p_OnShow2 rebuilds the hero cards grouped by rarity and applies the view mode.
 * The other overrides set the layout and the form event, and p_SetTipText manages a tip label that
 * is created on first use.
 */
package com.prinozo.mjwy;

class c_sGambleDetail extends c_sCardBaseForm{
	int m_rId=0;// int
	String m__text="";// String
	c_sTextfield m_lbTip=null;// c_sTextfield
	public final c_sGambleDetail m_sGambleDetail_new(int t_rId){
		super.m_sCardBaseForm_new();
		m_nameId=8;
		m_rId=t_rId;
		// This is a comma-separated path list. Each packet hero appends its picture, so NameId 105
		// adds ",sheetHero/105.png".
		m__text="sheetCard/card_bg_0006.png,sheetCard/card_bg_0007.png,sheetCard/card_bg_0008.png,sheetCard/card_bg_0009.png,sheetCard/card_bg_0010.png,sheetCard/card_bg_0004.png";
		c_sRandomHeroPkt t_pkt=GameGlobals.g_gamecity.p_FindRandomHeroPkt(m_rId);
		if(t_pkt!=null){
			c_Enumerator18 t_enumerator=t_pkt.m_Heros.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_sHero t_hero=t_enumerator.p_NextObject();
				m__text=m__text+",sheetHero/"+String.valueOf(t_hero.m_NameId)+".png";
			}
		}
		m_privateResQueue=bb_resource.g_CreateResourceQueue_ByString("LV3FORM_CLASS_GAMBLEDETAIL",m__text,false);
		return this;
	}
	public final c_sGambleDetail m_sGambleDetail_new2(){
		super.m_sCardBaseForm_new();
		return this;
	}
	@Override
	public final int p_OnCardDesCloseClick(){
		return 0;
	}
	@Override
	public final int p_OnCardDesOpenClick(){
		return 0;
	}
	@Override
	public final int p_OnCardFormDiscard(){
		if(m_lbTip!=null){
			m_lbTip.p_Discard();
		}
		return 0;
	}
	@Override
	public final int p_OnCardFormInit(){
		p_MainBtnsAdd(m_btSwitchView);
		return 0;
	}
	@Override
	public final int p_OnSetCardsViewParam(){
		p_CreateMainPanel(false,false,true,-1,-1,true,-1);
		// The card view top is 108/684 of the screen height. For example, a height of 684 gives
		// 108, and 1368 gives 216.
		m_cardsViewTop=bb_display.g_Display.m_height*108/684;
		m_cardsViewLeft=m_mainPanelLeft;
		m_cardsViewWidth=m_mainPanelWidth;
		m_cardsViewHeight=m_mainPanelTop+m_mainPanelHeight-m_cardsViewTop;
		// Shifts the large-mode view, relative to the screen center, so that its center lines up
		// with the card view's center.
		m_largeModeViewOffY=m_cardsViewTop+m_cardsViewHeight/2-m_largeModeViewHeight/2-bb_display.g_Display.m_height/2;
		m_keepCardBtnSpace=false;
		return 0;
	}
	@Override
	public final int p_OnSetFormEvent(){
		m_formEvent=(new c_sGambleDetailEvent().m_sGambleDetailEvent_new());
		return 0;
	}
	@Override
	public final int p_OnShow2(){
		p_OnUpdateHeroCards2();
		p_MainBtnsUpdate(0,0);
		return 0;
	}
	public final int p_OnUpdateHeroCards2(){
		// Old cards are discarded first so that repeated shows do not stack duplicate cards.
		p_ReleaseCards();
		c_sRandomHeroPkt t_pkt=null;
		if(m_rId!=0){
			t_pkt=GameGlobals.g_gamecity.p_FindRandomHeroPkt(m_rId);
		}
		if(t_pkt!=null){
			int t_index=0;
			// Rarity 0 comes first, then 6 down to 1. The packet is scanned once per rarity, so
			// cards are ordered by rarity and keep packet order within each rarity. Heroes whose
			// Rare value is outside 0 to 6 get no card.
			int[] t_rareArr=new int[]{0,6,5,4,3,2,1};
			for(int t_i=0;t_i<=6;t_i=t_i+1){
				c_Enumerator18 t_enumerator=t_pkt.m_Heros.p_ObjectEnumerator();
				while(t_enumerator.p_HasNext()){
					c_sHero t_hero=t_enumerator.p_NextObject();
					if(t_hero.m_Rare==t_rareArr[t_i]){
						c_sHeroCard t_card=(new c_sHeroCard().m_sHeroCard_new());
						t_card.m_showSoldierCount=false;
						t_card.m_showCombat=false;
						t_card.p_Init49(this,t_hero,t_index,null);
						// Each card is placed one screen width to the right of its slot, with a
						// time of 0.
						t_card.p_TransMove5(t_card.m_startX+bb_display.g_Display.m_width,t_card.m_startY,0);
						m_cardList.p_AddLast81(t_card);
						t_index+=1;
					}
				}
			}
		}
		int t_miniCardWidth=200;
		// The mini card width is 200, or 150 in size mode 2.
		if(m_cardSizeMode==2){
			t_miniCardWidth=150;
		}
		p_SetViewMode(m_cardSizeMode,t_miniCardWidth,true,0);
		return 0;
	}
	public final int p_ReleaseCards(){
		c_Enumerator72 t_enumerator=m_cardList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			t_enumerator.p_NextObject().p_Discard();
		}
		m_cardList.p_Clear2();
		return 0;
	}
	public final int p_SetTipText(String t_text){
		// Created on the first call and centered horizontally, halfway between the title bar
		// height and the card view top.
		if(m_lbTip==null){
			m_lbTip=bb_display.g_Display.p_NewTextfield(m_formView,bb_display.g_Display.m_width/2,(m_titleBarHeight+m_cardsViewTop)/2,GameGlobals.g_game.m_fontS,"",-1,-1,36);
		}
		m_lbTip.p_SetValue(t_text);
		return 0;
	}
}
